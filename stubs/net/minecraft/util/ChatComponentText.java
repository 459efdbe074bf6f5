// Stand-in for the game's ChatComponentText: a plain chat message.
package net.minecraft.util;

public class ChatComponentText implements IChatComponent
{
	private final String text;

	public ChatComponentText(String text)
	{
		this.text = text;
	}

	@Override
	public String getUnformattedText()
	{
		return text;
	}
}
