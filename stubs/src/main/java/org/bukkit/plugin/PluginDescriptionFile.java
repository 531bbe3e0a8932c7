// Stand-in for the Bukkit API: the plug-in's plugin.yml.
package org.bukkit.plugin;

import java.util.List;

import org.bukkit.configuration.file.FileConfiguration;

public class PluginDescriptionFile extends FileConfiguration {

	public String getName() {
		return getString("name");
	}

	public String getVersion() {
		return getString("version");
	}

	public List<String> getAuthors() {
		return getStringList("authors");
	}
}
