package de.ElraVel.SM;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.junit.Before;

/**
 * Starts the stand-in server in an empty folder with the plug-in loaded from its own plugin.yml,
 * and drives it with the lines a person would type.
 */
public abstract class ServerHarness {

	protected Server server;

	@Before
	public void startServer() throws IOException {
		Path plugins = new File("plugins").toPath();
		if (Files.exists(plugins)) {
			try (Stream<Path> paths = Files.walk(plugins)) {
				paths.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
			}
		}
		server = new Server();
		server.load(getClass().getClassLoader());
	}

	/** Runs the typed lines and returns what the server printed meanwhile. */
	protected List<String> run(String... lines) {
		int from = server.output.size();
		for (String line : lines) {
			server.run(line);
		}
		return new ArrayList<String>(server.output.subList(from, server.output.size()));
	}

	protected Player player(String name) {
		return server.getPlayerExact(name);
	}

	/** A file under plugins/ServerManager. */
	protected YamlConfiguration file(String path) {
		return YamlConfiguration.loadConfiguration(new File("plugins/ServerManager", path));
	}
}
