// Stand-in for Forge's ClientCommandHandler: the client's own command handler.
package net.minecraftforge.client;

import net.minecraft.command.CommandHandler;

public class ClientCommandHandler extends CommandHandler
{
	public static final ClientCommandHandler instance = new ClientCommandHandler();
}
