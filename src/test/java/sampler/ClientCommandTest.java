/*
 * Runs /sampler blockinfo through the client command handler as the client's player, checking that
 * it reads the client world: the chest at 0 / 1 / 2, the player's target when no coordinates are
 * given, an unknown dimension and an empty chunk.
 */
package sampler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import launch.Launcher;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraftforge.client.ClientCommandHandler;

import org.junit.Test;

/** /sampler through the stand-in client's own command handler. */
public class ClientCommandTest
{
	@Test
	public void blockInfoReadsTheClientWorld() throws Exception
	{
		Launcher launcher = new Launcher(true);

		try
		{
			EntityPlayerSP player = launcher.mc.field_71439_g;
			ClientCommandHandler handler = ClientCommandHandler.instance;
			assertTrue(CommandTest.run(handler, player, "/sampler blockinfo 0 1 2 0").startsWith("Block at 0 / 1 / 2, dim 0:\n  State: minecraft:chest"));
			// With no coordinates, the gaze the launcher gives the player lands on the chest.
			assertTrue(CommandTest.run(handler, player, "/sampler blockinfo").startsWith("Block at 0 / 1 / 2, dim 0:"));
			assertEquals("The specified dimension id -1 is unavailable.", CommandTest.run(handler, player, "/sampler blockinfo 0 1 2 -1"));
			// 100 / 100 lies in chunk 6, 6, outside the 3x3 chunks the launcher loads.
			assertEquals("The specified chunk is empty.", CommandTest.run(handler, player, "/sampler blockinfo 100 0 100"));
		}
		finally
		{
			launcher.stop();
		}
	}
}
