/*
 * Side and targeting helpers: the logical side the calling thread runs on, and a ray trace from a
 * player's eyes up to REACH blocks along the look direction.
 */
package sampler;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.util.Vec3;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.relauncher.Side;

public final class SideUtil
{
    /** How far a player reaches blocks. */
    private static final double REACH = 5;

    public static Side getSide()
    {
        return FMLCommonHandler.instance().getEffectiveSide();
    }

    /**
     * The block the player looks at within reach, or null.
     */
    public static MovingObjectPosition rayTrace(EntityPlayer player)
    {
        // Eye height is added to the feet position; with feet at y 1 and eye height h, the ray
        // starts at y 1 + h.
        Vec3 eyes = new Vec3(player.field_70165_t, player.field_70163_u + player.func_70047_e(), player.field_70161_v);
        Vec3 look = player.func_70676_i(1.0F);

        // look is a unit vector, so scaling each component by REACH puts the end point 5 blocks
        // from the eyes.
        return player.field_70170_p.func_72933_a(eyes, eyes.func_72441_c(look.field_72450_a * REACH, look.field_72448_b * REACH, look.field_72449_c * REACH));
    }
}
