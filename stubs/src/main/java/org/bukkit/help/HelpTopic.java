// Stand-in for the Bukkit API: the server has a help topic for each command it knows.
package org.bukkit.help;

public class HelpTopic {
}
