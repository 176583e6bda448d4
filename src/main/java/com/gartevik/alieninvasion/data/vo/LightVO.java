/*
 * Plain data holder for one light: position, point or cone type, colour channels with alpha, ray
 * count, reach, cone direction and width, and a static flag; mulXY scales only the position.
 */
package com.gartevik.alieninvasion.data.vo;

public class LightVO {
	public enum LightType {
		POINT, CONE
	}
	
	public String name = "";
    public LightType type;
    public float x = 0,y = 0;
    public int rays = 8;
    public int distance = 0;
 	public float a = 0.0f;
    public float r;
	public float b;
	public float g;
	public float directionDegree = 0;
	public float coneDegree = 30;
	public boolean isStatic = true;
	
	public void mulXY(float x,float y){
		this.x *=x;
		this.y *=y;
		}
}
