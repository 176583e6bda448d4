/*
 * Data holder for a textured polygon: flat x,y arrays for shape, outline and texture coordinates,
 * optional convex pieces, z order, position and a collidable flag.
 */
package com.gartevik.alieninvasion.data.vo;

public class PolygonVO {
	 
	public String textureDir="moon.png";
	public float[] vertices;
	public float[] outLineVertices;
	public float[] textureCoordinates;
	public float[][]minimalConvexData;
	public int zIndex = -1;
	public float x = 0,y = 0;
	public boolean collidable = true;
	/**
	 * Multiplies every even index by x and every odd index by y in vertices, textureCoordinates
	 * and each convex piece; outLineVertices and the x,y position are left as they are, and
	 * vertices and textureCoordinates must not be null.
	 */
	public void mulXY(float x,float y){
		for(int i=0;i<vertices.length;i+=2){
			vertices[i]*=x;
			vertices[i+1]*=y;
		}
		for(int i=0;i<textureCoordinates.length;i+=2){
			textureCoordinates[i]*=x;
			textureCoordinates[i+1]*=y;
		}
		if(minimalConvexData!=null && minimalConvexData.length>0){
			for(int i=0;i<minimalConvexData.length;i++)
			{
				for(int j=0;j<minimalConvexData[i].length;j+=2){
					minimalConvexData[i][j]*=x;
					minimalConvexData[i][j+1]*=y;
				}
			}
		}
	}
}
