package sampler;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import launch.Launcher;
import net.minecraft.client.Minecraft;
import net.minecraft.world.World;

import org.junit.Test;
import org.lwjgl.opengl.GL11;

public class AccessTest
{
	@Test
	public void serverSide() throws Exception
	{
		// Written before the launcher starts, so the server reads this motd.
		Files.write(new File("server.properties").toPath(), "motd=Access test\n".getBytes("ISO-8859-1"));
		Launcher launcher = new Launcher(false);

		try
		{
			CommonAccess access = SamplerContext.access;
			assertEquals(CommonAccess.class, access.getClass());
			assertNull(access.getPlayer());
			// The provider's dimension id proves the lookup returned the -1 world and not some
			// other world.
			assertEquals(-1, access.getWorld(-1).field_73011_w.func_177502_q());
			assertEquals(Arrays.asList(launcher.server.field_71305_c), access.getWorlds());
			// Nine chunks: the 3x3 grid, -1..1 in x and z, that the launcher's build fills with
			// stone.
			assertEquals(9, access.getLoadedChunks(access.getWorld(1)).size());
			// A dedicated server has no display lists and no GL, so both the count and the GL info
			// are empty.
			assertEquals(0, access.getDisplayListCount());
			assertEquals("Access test", access.getServerProperties().get("motd"));
			assertEquals(new File("."), access.getGameDir());
			assertEquals(0, access.getGlInfo().length);
		}
		finally
		{
			launcher.stop();
		}
	}

	@Test
	public void clientSide() throws Exception
	{
		Launcher launcher = new Launcher(true);

		try
		{
			Minecraft mc = launcher.mc;
			CommonAccess access = SamplerContext.access;
			World world = mc.field_71441_e;
			assertSame(mc.field_71439_g, access.getPlayer());
			assertSame(world, access.getWorld(0));
			assertNull(access.getWorld(-1));
			assertEquals(Arrays.asList(world), access.getWorlds());
			assertEquals(9, access.getLoadedChunks(world).size());
			// The launcher generates display lists in batches of 1, 2 and 3.
			assertEquals(1 + 2 + 3, access.getDisplayListCount());

			File options = new File(mc.field_71412_D, "options.txt");
			byte[] saved = Files.readAllBytes(options.toPath());
			// The change is made in memory only; the next two asserts show the client settings are
			// reported without options.txt being rewritten.
			mc.field_71474_y.guiScale = 3;
			assertEquals("3", access.getServerProperties().get("guiScale"));
			assertArrayEquals(saved, Files.readAllBytes(options.toPath()));
			// The settings save to their own file again.
			mc.field_71474_y.func_74303_b();
			assertTrue(new String(Files.readAllBytes(options.toPath()), "UTF-8").contains("guiScale:3"));

			assertEquals(mc.field_71412_D, access.getGameDir());
			// Compared against live GL strings rather than constants, so the test holds on any
			// driver.
			assertArrayEquals(new String[] { GL11.glGetString(GL11.GL_VENDOR), GL11.glGetString(GL11.GL_RENDERER), GL11.glGetString(GL11.GL_VERSION) }, access.getGlInfo());
		}
		finally
		{
			launcher.stop();
		}
	}
}
