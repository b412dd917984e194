// Stand-in for the phone's GPU, display and touch screen, on the test class path only; no class
// of the app knows of it. Under Robolectric no GL thread calls the renderer and GLES has no
// natives, so this device hands libGDX a GL that draws nothing but reports its shaders compiled
// and linked, names each program apart, answers the use of a deleted one with GL_INVALID_VALUE
// as a GPU does, and calls the renderer from a thread of its own as a device does: the surface is
// created, sized 480x800, then drawn about sixty times a second until the device is turned off.
package com.renronor.swipe.device;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.HashSet;
import java.util.Set;

import javax.microedition.khronos.opengles.GL10;

public final class Device implements Runnable {

	public static final int WIDTH = 480, HEIGHT = 800;

	private final AndroidGraphics graphics;
	private final GL10 gl;
	private final Thread thread;
	private volatile boolean on = true;
	private final Set<Integer> deletedPrograms = new HashSet<>();
	private int programs, error;

	/** Turns the device on under the started activity. */
	public Device(AndroidApplication activity) {
		graphics = (AndroidGraphics) activity.getGraphics();
		gl = (GL10) Proxy.newProxyInstance(Device.class.getClassLoader(), new Class<?>[] { GL20.class, GL10.class },
				(proxy, method, args) -> answer(proxy, method, args));
		graphics.setGL20((GL20) gl);
		thread = new Thread(this, "GLThread");
		thread.setDaemon(true);
		thread.start();
	}

	@Override
	public void run() {
		graphics.onSurfaceCreated(gl, null);
		graphics.onSurfaceChanged(gl, WIDTH, HEIGHT);
		while (on) {
			graphics.onDrawFrame(gl);
			pause(16);
		}
	}

	public void turnOff() throws InterruptedException {
		on = false;
		thread.join();
	}

	/** A finger put down, moved and lifted on the screen, in its pixels (y pointing down). */
	public void swipe(float... xys) {
		long down = SystemClock.uptimeMillis();
		for (int i = 0; i < xys.length; i += 2) {
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xys.length - 2 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, xys[i], xys[i + 1], 0);
			graphics.getView().dispatchTouchEvent(event);
			event.recycle();
			pause(5);
		}
	}

	private static void pause(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	private Object answer(Object proxy, Method method, Object[] args) {
		switch (method.getName()) {
		case "glGetString":
			return "OpenGL ES 2.0 stand-in";
		case "glGetShaderiv":
		case "glGetProgramiv":
			// Compile and link status always read success here, even for source that a real driver
			// would reject.
			if ((int) args[1] == GL20.GL_COMPILE_STATUS || (int) args[1] == GL20.GL_LINK_STATUS)
				((IntBuffer) args[2]).put(0, 1);
			return null;
		case "glCreateProgram":
			return ++programs;
		case "glDeleteProgram":
			deletedPrograms.add((Integer) args[0]);
			return null;
		case "glUseProgram":
			if (deletedPrograms.contains(args[0]))
				error = GL20.GL_INVALID_VALUE;
			return null;
		case "glGetError":
			int reported = error;
			error = GL20.GL_NO_ERROR;
			return reported;
		case "equals":
			return proxy == args[0];
		case "hashCode":
			return System.identityHashCode(proxy);
		default:
			Class<?> type = method.getReturnType();
			// Every other int call gives 1, so all shaders, textures and buffers share the name 1,
			// where a real GL hands out distinct names.
			return type == boolean.class ? false : type == int.class ? 1 : null;
		}
	}
}
