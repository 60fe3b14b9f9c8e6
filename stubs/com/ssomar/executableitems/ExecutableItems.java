// Stand-in for the ExecutableItems plugin: loaded so that TechTree sees it installed.
package com.ssomar.executableitems;

import org.bukkit.plugin.java.JavaPlugin;

public class ExecutableItems extends JavaPlugin {
}
