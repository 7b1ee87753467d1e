/*
 * Checks how ConfigurationLoader builds a configuration and where it looks for the OWL file. There
 * are three sources: the default configuration on the classpath, a YAML file that
 * Example.configure writes into a temporary folder, and a bare file name in the working directory.
 * The OWL path is found beside the configuration folder, as given, or through an HTTP URL. The
 * download test serves the example ontology from a local HTTP server and loads it end to end
 * through OntologyOwlApiBuilder.
 */
package ca.calroza.monto;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ca.calroza.monto.builder.owlapi.OntologyOwlApiBuilder;
import ca.calroza.monto.builder.owlapi.OwlApiOntologyConfiguration;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.sun.net.httpserver.HttpServer;

/**
 * The configuration, from a file, from the classpath, and the OWL file it names.
 */
class ConfigurationLoaderTest {

	/**
	 * JUnit gives each test a new folder and deletes it afterwards, so the copies made by
	 * Example.configure never meet.
	 */
	@TempDir
	Path dir;

	@Test
	void defaultConfigurationIsReadFromTheClasspath() {
		OwlApiOntologyConfiguration config = ConfigurationLoader.loadDefaultConfiguration();

		assertEquals(List.of("http://www.w3.org/2000/01/rdf-schema#label"),
				config.getAnnotationConfig().getLabelIriSet());
		assertTrue(config.getOwlClassIriSet().isEmpty());
		assertTrue(config.getOwlObjectPropertyIriSet().isEmpty());
	}

	@Test
	void owlFileIsLookedUpBesideTheConfigurationFolder() throws Exception {
		// Example.configure writes the YAML into dir/conf while owlFilePath names university.ttl,
		// which is copied into dir itself.
		File yaml = Example.configure(dir, true, true, List.of("Student"), List.of("attends"));
		OwlApiOntologyConfiguration config = ConfigurationLoader.loadConfiguration(yaml);

		// The relative OWL path resolves against dir, the parent of the conf folder, not against
		// the folder that holds the YAML.
		assertEquals(dir.resolve("university.ttl").toFile(), config.getOwlFile());
		assertTrue(config.getLoadEquivalentClass() && config.getReduceRedundancyAxiom());
		// The short names given to configure come back as full IRIs in the NS namespace;
		// List.copyOf turns each set into a list for the comparison.
		assertEquals(List.of(Example.NS + "Student"), List.copyOf(config.getOwlClassIriSet()));
		assertEquals(List.of(Example.NS + "attends"), List.copyOf(config.getOwlObjectPropertyIriSet()));
	}

	@Test
	void owlFileThatExistsAsGivenNeedsNoConfigurationDirectory() throws Exception {
		// The default configuration has no configuration directory.
		OwlApiOntologyConfiguration config = ConfigurationLoader.loadDefaultConfiguration();
		// The relative path already exists from the working directory, so it is used unchanged.
		config.setOwlFilePath("examples/university.ttl");

		assertEquals(new File("examples/university.ttl"), config.getOwlFile());
	}

	@Test
	void configurationGivenAsABareFileNameIsInTheWorkingDirectory() throws Exception {
		Path bare = Path.of("bare-configuration.yaml");
		Files.writeString(bare, "owlFilePath: examples/university.ttl\n");
		try {
			OwlApiOntologyConfiguration config = ConfigurationLoader.loadConfiguration(bare.toFile());
			// For conf/x.yaml the configuration directory is the parent of conf; here that rule
			// gives the parent of the working directory.
			assertEquals(bare.toAbsolutePath().getParent().getParent().toString(), config.getConfigDirectoryPath());
		} finally {
			// The file lies outside the temporary folder, so finally removes it even when the
			// assertion fails.
			Files.delete(bare);
		}
	}

	@Test
	void owlFileCanBeDownloaded() throws Exception {
		byte[] owl = Files.readAllBytes(Path.of("examples/university.ttl"));
		// Port 0 lets the system choose a free port, which the URL below reads back from
		// getAddress.
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/university.ttl", exchange -> {
			// The declared length is the exact byte count, so the client reads the whole body.
			exchange.sendResponseHeaders(200, owl.length);
			exchange.getResponseBody().write(owl);
			exchange.close();
		});
		server.start();
		try {
			File yaml = Example.configure(dir, false, false, List.of(), List.of());
			String url = "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort()
					+ "/university.ttl";
			// Replaces the relative owlFilePath in the YAML with the URL; with empty class and
			// property lists, that key is where the string occurs.
			Files.writeString(yaml.toPath(), Files.readString(yaml.toPath()).replace("university.ttl", url));

			OntologyOwlApiBuilder builder = new OntologyOwlApiBuilder(yaml);
			assertEquals("http://www.calroza.ca/onto/university", builder.getOntology().getIri().getFullIri());
			// 13 classes are read from the downloaded file with equivalent-class loading off.
			assertEquals(13, builder.getOntology().getOntoClassSet().size());
		} finally {
			// stop(0) closes the server at once, without waiting for open exchanges.
			server.stop(0);
		}
	}
}
