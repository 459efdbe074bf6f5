// Stand-in for the game's VertexFormat.
package net.minecraft.client.renderer.vertex;

public class VertexFormat
{
}
