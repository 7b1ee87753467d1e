package ca.calroza.monto;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

/**
 * Copies the example ontology into a folder with a configuration of its own.
 */
public final class Example {

	public static final String NS = "http://www.calroza.ca/onto/university#";

	private Example() {
	}

	/**
	 * Writes dir/university.ttl and dir/conf/university.yaml; the classes and object properties are
	 * short names of the example.
	 */
	public static File configure(Path dir, boolean loadEquivalentClass, boolean reduceRedundancyAxiom,
			List<String> classes, List<String> objectProperties) throws IOException {
		Files.createDirectories(dir.resolve("conf"));
		// Files.copy fails when the target already exists, so each call needs a fresh folder.
		Files.copy(Path.of("examples/university.ttl"), dir.resolve("university.ttl"));
		// owlFilePath is relative and the YAML goes into conf, so loading resolves the OWL file
		// one folder up.
		String yaml = "owlFilePath: university.ttl\n"
				+ "loadEquivalentClass: " + loadEquivalentClass + "\n"
				+ "reduceRedundancyAxiom: " + reduceRedundancyAxiom + "\n"
				+ "annotations:\n"
				+ "  labels: [http://www.w3.org/2000/01/rdf-schema#label]\n"
				+ "  definitions: [http://www.w3.org/2004/02/skos/core#definition]\n"
				+ "classes: " + iris(classes) + "\n"
				+ "objectProperties: " + iris(objectProperties) + "\n";
		Path config = dir.resolve("conf/university.yaml");
		Files.writeString(config, yaml);
		return config.toFile();
	}

	private static String iris(List<String> names) {
		// List.toString gives [a, b], which YAML reads as a flow sequence. An empty list gives [].
		return names.stream().map(n -> NS + n).toList().toString();
	}

	/**
	 * Runs the action and returns what it printed on the standard output, or on the error output.
	 */
	public static String capture(boolean error, Action action) throws Exception {
		PrintStream before = error ? System.err : System.out;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// Autoflush is on, so every println reaches the buffer before it is read.
		PrintStream stream = new PrintStream(bytes, true, StandardCharsets.UTF_8);
		if (error) {
			System.setErr(stream);
		} else {
			System.setOut(stream);
		}
		try {
			action.run();
		} finally {
			if (error) {
				System.setErr(before);
			} else {
				System.setOut(before);
			}
		}
		return bytes.toString(StandardCharsets.UTF_8);
	}

	public interface Action {
		void run() throws Exception;
	}
}
