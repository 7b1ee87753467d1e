/*
 * Builds the example ontology once, then writes its output files into a fresh temporary folder per
 * test through MicroOntoGenerator.getInstance(). One test writes twice into the same folder and
 * expects the file to hold exactly the in-memory text, so the second run replaces the file rather
 * than adding to it. The other test blocks the output paths with folders and expects both
 * generation calls to throw.
 */
package ca.calroza.monto.generator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import ca.calroza.monto.Example;
import ca.calroza.monto.api.OntologyI;
import ca.calroza.monto.builder.owlapi.OntologyOwlApiBuilder;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The MicroOnto and Turtle files of an ontology.
 */
class MicroOntoGeneratorTest {

	private static OntologyI onto;

	@TempDir
	Path dir;

	@BeforeAll
	static void build(@TempDir Path example) throws Exception {
		// The ontology is built in its own temporary folder, kept apart from the per-test output
		// folder.
		onto = new OntologyOwlApiBuilder(Example.configure(example, false, false, List.of(), List.of())).getOntology();
	}

	@Test
	void generatingTwiceIntoOneFolderKeepsOneOntology() throws Exception {
		String out = dir + "/";
		MicroOntoGenerator.getInstance().generateMOnto(out, onto, "OntoRela", "v0", "now");
		File f = MicroOntoGenerator.getInstance().generateMOnto(out, onto, "OntoRela", "v0", "now");

		// generateMOnto(onto) returns the text without writing it, so it serves as the expected
		// file content.
		assertEquals(MicroOntoGenerator.getInstance().generateMOnto(onto), Files.readString(f.toPath()));
	}

	@Test
	void aFileThatCannotBeWrittenStopsTheGeneration() throws Exception {
		// A folder stands where each file would be written.
		Files.createDirectories(dir.resolve("university_normalized.txt"));
		Files.createDirectories(dir.resolve("university_normalized.ttl"));
		String out = dir + "/";

		// The failed write surfaces as an unchecked exception, not as a returned file.
		assertThrows(RuntimeException.class,
				() -> MicroOntoGenerator.getInstance().generateMOnto(out, onto, "OntoRela", "v0", "now"));
		assertThrows(RuntimeException.class, () -> MicroOntoGenerator.getInstance().generateMOntoOwl(out, onto));
	}
}
