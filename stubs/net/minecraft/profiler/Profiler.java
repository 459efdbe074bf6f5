// Stand-in for the game's Profiler: keeps the stack of open sections.
package net.minecraft.profiler;

import java.util.ArrayDeque;
import java.util.Deque;

public class Profiler
{
	private final Deque<String> sections = new ArrayDeque<String>();

	public void func_76320_a(String name)
	{
		sections.push(name);
	}

	public void func_76319_b()
	{
		sections.poll();
	}

	public void func_76318_c(String name)
	{
		func_76319_b();
		func_76320_a(name);
	}
}
