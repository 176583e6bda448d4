// Stand-in for the phone's GPU: a GL20 (and GL10) that draws nothing. Shaders compile, programs
// link, framebuffers are complete and no extension is named; every other call answers 0, false
// or null.
package com.gartevik.alieninvasion.host;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

import com.badlogic.gdx.graphics.GL20;

public final class NullGL {

	private NullGL() {
	}

	public static final GL20 GL = (GL20) make(GL20.class);
	public static final GL10 GL_10 = (GL10) make(GL10.class);

	private static Object make(Class<?> type) {
		return Proxy.newProxyInstance(NullGL.class.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
			String name = method.getName();
			if (name.equals("glCreateShader") || name.equals("glCreateProgram")) {
				// Every shader and program is name 1; real GL names each one anew.
				return 1;
			}
			if ((name.equals("glGetShaderiv") || name.equals("glGetProgramiv"))
					&& ((Integer) args[1] == GL20.GL_COMPILE_STATUS || (Integer) args[1] == GL20.GL_LINK_STATUS)) {
				((IntBuffer) args[2]).put(0, 1);
				return null;
			}
			if (name.equals("glGetString")) {
				return "";
			}
			if (name.equals("glCheckFramebufferStatus")) {
				return GL20.GL_FRAMEBUFFER_COMPLETE;
			}
			if (name.equals("hashCode")) {
				return System.identityHashCode(proxy);
			}
			if (name.equals("equals")) {
				return proxy == args[0];
			}
			Class<?> r = method.getReturnType();
			if (r == boolean.class) {
				return false;
			}
			if (r == int.class) {
				return 0;
			}
			if (r == long.class) {
				return 0L;
			}
			if (r == float.class) {
				return 0f;
			}
			// Buffer queries write nothing and info logs are null, unlike real GL.
			return null;
		});
	}
}
