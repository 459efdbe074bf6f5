/*
 * Singleton list of /sampler subcommands, looked up by name; tests add and remove entries on the
 * public list directly.
 */
package sampler;

import java.util.ArrayList;
import java.util.List;

public final class SubCommandRegistry
{
    private static final SubCommandRegistry instance = new SubCommandRegistry();

    /** The subcommands in the order the usage line lists them. */
    public final List subCommands = new ArrayList();

    private SubCommandRegistry()
    {
        subCommands.add(new BlockInfoCommand());
    }

    public static SubCommandRegistry getInstance()
    {
        return instance;
    }

    /**
     * A linear scan returns the first subcommand whose name matches exactly and case-sensitively,
     * or null; with duplicate names the earlier entry wins.
     */
    public SubCommand getSubCommand(String name)
    {
        for (Object sc : subCommands)
        {
            if (((SubCommand)sc).getName().equals(name))
            {
                return (SubCommand)sc;
            }
        }

        return null;
    }
}
