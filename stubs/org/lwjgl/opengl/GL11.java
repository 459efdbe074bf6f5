// Stand-in for LWJGL's GL11: the names the stand-in renderer gives itself.
package org.lwjgl.opengl;

public class GL11
{
	public static final int GL_VENDOR = 0x1F00, GL_RENDERER = 0x1F01, GL_VERSION = 0x1F02;

	public static String glGetString(int name)
	{
		switch (name)
		{
			case GL_VENDOR:
				return "Stand-in";
			case GL_RENDERER:
				return "Stand-in quad painter";
			case GL_VERSION:
				return "1.1 stand-in";
			default:
				return null;
		}
	}
}
