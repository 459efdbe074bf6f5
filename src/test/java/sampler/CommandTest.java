package sampler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import launch.Launcher;
import net.minecraft.command.CommandHandler;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.util.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.common.DimensionManager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** /sampler on the stand-in dedicated server. */
public class CommandTest
{
	/**
	 * What the console sees; a player without permission gets only "Usage: /sampler".
	 */
	private static final String USAGE = "Usage: /sampler blockinfo [<x> <y> <z> [<dimId>]] [--clear]";
	private static Launcher launcher;

	/**
	 * One server for the whole class; block changes persist across tests, so each test uses its
	 * own positions, such as 5 / 1 / 5, or 3 / 1 / 3 in dimension 1.
	 */
	@BeforeClass
	public static void start() throws Exception
	{
		launcher = new Launcher(false);
	}

	@AfterClass
	public static void stop() throws Exception
	{
		launcher.stop();
	}

	/** Runs a typed line and returns the chat it gave, which the stand-in senders print. */
	static String run(CommandHandler handler, ICommandSender sender, String line)
	{
		PrintStream out = System.out;
		ByteArrayOutputStream chat = new ByteArrayOutputStream();
		// Autoflush makes each println reach the buffer before it is read.
		System.setOut(new PrintStream(chat, true));

		try
		{
			handler.executeCommand(sender, line);
		}
		finally
		{
			// Restored in finally, so a throwing command does not leave System.out redirected for
			// later tests.
			System.setOut(out);
		}

		// trim drops the trailing newline that println adds.
		return chat.toString().trim();
	}

	private static String console(String line)
	{
		return run(launcher.server.commandManager, launcher.server, line);
	}

	/** A player where the client's player stands, looking at the chest. */
	private static EntityPlayerMP player(int opLevel)
	{
		EntityPlayerMP player = new EntityPlayerMP(launcher.server.field_71305_c[0], opLevel);
		player.field_70165_t = 0.5;
		player.field_70163_u = 1;
		player.field_70161_v = 0.5;
		// A pitch of 45 from 0.5 / 1 / 0.5 looks down along +z, so the ray meets the chest at 0 /
		// 1 / 2, just as for the launcher's client player.
		player.rotationPitch = 45;
		return player;
	}

	@Test
	public void usageAndErrors()
	{
		assertEquals(USAGE, console("sampler"));
		assertEquals(USAGE, console("sampler nosuch"));
		// A player at op level 0 gets the short usage and a permission refusal, while the console
		// gets the full usage.
		assertEquals("Usage: /sampler", run(launcher.server.commandManager, player(0), "sampler"));
		assertEquals("You do not have permission to use this command", run(launcher.server.commandManager, player(0), "sampler blockinfo 0 1 2"));
		// Too many numbers and an unknown option both fall back to the usage line instead of an
		// error.
		assertEquals(USAGE, console("sampler blockinfo 1 2 3 0 5"));
		assertEquals(USAGE, console("sampler blockinfo 0 1 2 --all"));
		assertEquals("'x' is not a valid number", console("sampler blockinfo x 1 2"));
	}

	@Test
	public void failingSubcommandIsReported()
	{
		// This subcommand always throws, to check that the exception message reaches chat after
		// "Subcommand execution failed: ".
		SubCommand failing = new SubCommand()
		{
			@Override
			public String getName()
			{
				return "fail";
			}

			@Override
			public boolean checkArgs(List args)
			{
				return true;
			}

			@Override
			public void execute(SamplerCommand context, ICommandSender sender, List args)
			{
				throw new IllegalStateException("broken");
			}
		};
		List subCommands = SubCommandRegistry.getInstance().subCommands;
		subCommands.add(failing);

		try
		{
			assertEquals("Subcommand execution failed: broken", console("sampler fail"));
		}
		finally
		{
			// Removed in finally because the registry is a process-wide singleton that the other
			// tests also use.
			subCommands.remove(failing);
		}
	}

	@Test
	public void tabCompletesVisibleSubcommands()
	{
		CommandHandler handler = launcher.server.commandManager;
		// Completion matches the prefix case-insensitively: "BL" completes to blockinfo, and an
		// unmatched prefix gives nothing.
		assertEquals(Arrays.asList("blockinfo"), handler.getTabCompletions(launcher.server, "sampler BL"));
		assertEquals(Collections.emptyList(), handler.getTabCompletions(launcher.server, "sampler x"));
		// A player at op level 0 is offered no subcommands.
		assertEquals(Collections.emptyList(), handler.getTabCompletions(player(0), "sampler "));
	}

	@Test
	public void blockInfoShowsBlockAndTileEntity()
	{
		String chest = console("sampler blockinfo 0 1 2");
		// startsWith leaves the Source value after this prefix unchecked.
		assertTrue(chest, chest.startsWith("Block at 0 / 1 / 2, dim 0:\n  State: minecraft:chest\n  Class: net.minecraft.block.Block\n  Source: "));
		assertTrue(chest, chest.contains("\n  TE id: Chest, pos: 0 / 1 / 2\n  TE class: net.minecraft.tileentity.TileEntityChest\n"));
		assertTrue(chest, chest.endsWith("\n  TE NBT: {CustomName:\"Loot\"}"));
		String dirt = console("sampler blockinfo 2 1 0");
		// Dirt has no tile entity, so the report ends with that line.
		assertTrue(dirt, dirt.contains("State: minecraft:dirt") && dirt.endsWith("No tile entity"));
	}

	@Test
	public void blockInfoReadsTheGivenDimension()
	{
		DimensionManager.getWorld(1).func_175656_a(new BlockPos(3, 1, 3), Blocks.dirt.func_176223_P());
		assertTrue(console("sampler blockinfo 3 1 3 1").startsWith("Block at 3 / 1 / 3, dim 1:\n  State: minecraft:dirt"));
		// Without a dimension id, dimension 0 is used, where 3 / 1 / 3 is still air.
		assertTrue(console("sampler blockinfo 3 1 3").startsWith("Block at 3 / 1 / 3, dim 0:\n  State: minecraft:air"));
		assertEquals("The specified dimension id 7 is unavailable.", console("sampler blockinfo 3 1 3 7"));
	}

	@Test
	public void clearRemovesTheBlock()
	{
		World world = launcher.server.field_71305_c[0];
		BlockPos pos = new BlockPos(5, 1, 5);
		world.func_175656_a(pos, Blocks.dirt.func_176223_P());
		// The option may come before the coordinates.
		assertTrue(console("sampler blockinfo --clear 5 1 5").endsWith("\nBlock removed"));
		assertSame(Blocks.field_150350_a, world.func_175726_f(pos).func_177435_g(pos).func_177230_c());
		// A second clear on the now-empty position reports no removal.
		assertFalse(console("sampler blockinfo 5 1 5 --clear").contains("Block removed"));
	}

	@Test
	public void withoutCoordinatesThePlayersTargetIsUsed()
	{
		assertTrue(run(launcher.server.commandManager, player(4), "sampler blockinfo").startsWith("Block at 0 / 1 / 2, dim 0:"));
		// The console has no gaze to trace, so without coordinates it gets an error.
		assertEquals("The target position can't be determined.", console("sampler blockinfo"));
	}
}
