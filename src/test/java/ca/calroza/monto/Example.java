package ca.calroza.monto;

import java.io.File;
import java.io.IOException;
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
		Files.copy(Path.of("examples/university.ttl"), dir.resolve("university.ttl"));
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
		return names.stream().map(n -> NS + n).toList().toString();
	}
}
