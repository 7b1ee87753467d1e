/*
 * Runs Monto.main once on the example ontology, copied with its configuration into a temporary
 * folder, and captures the standard output. The test then checks every file written into
 * conf/<Monto.dateString>. These include the normalized text and Turtle, the graphs, the anomaly
 * and annotation reports, and the summaries. The Turtle output is reloaded with OWLAPI to confirm
 * it parses and keeps the merged cardinality. A second test checks the message printed on standard
 * error when the configuration file is missing.
 */
package ca.calroza.monto;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.semanticweb.owlapi.apibinding.OWLManager;
import org.semanticweb.owlapi.model.AxiomType;
import org.semanticweb.owlapi.model.IRI;
import org.semanticweb.owlapi.model.OWLOntology;

/**
 * The program run as its users run it. Monto keeps static state, so main runs once on the example.
 */
class MontoTest {

	@TempDir
	Path dir;

	@Test
	void runWritesEveryOutputOfTheExample() throws Exception {
		// Equivalent-class loading and redundancy reduction are both on, so ONTORELA_ classes and
		// merged axioms appear in the outputs.
		File config = Example.configure(dir, true, true, List.of(), List.of());
		String out = Example.capture(false, () -> Monto.main(new String[] { config.getPath() }));

		// The outputs go into a folder named by Monto.dateString, inside the folder that holds the
		// YAML.
		Path outputs = dir.resolve("conf").resolve(Monto.dateString);
		for (String name : List.of("InitialOntoGraph.dot", "OntoGraph.dot", "university_normalized.txt",
				"university_normalized.ttl", "OntologyAnnotationDiagnostics", "OntologyDetails", "OntologyAnomalies",
				"MOnto-summary", "MOnto-exec-summary")) {
			// The file name is the failure message, so a missing or empty output is named.
			assertTrue(Files.size(outputs.resolve(name)) > 0, name);
		}
		// The printed label ends with a space and a newline, and the path follows after a
		// four-space indent.
		assertTrue(out.contains("Normalized ontology generated (owl): \n    "
				+ outputs.resolve("university_normalized.ttl").toAbsolutePath()), out);
		assertTrue(out.contains("END MOnto"), out);

		String text = Files.readString(outputs.resolve("university_normalized.txt"));
		assertTrue(text.startsWith("ontology university"), text);
		assertTrue(text.contains("class Student\n  label @fr 'Étudiant'"), text);
		// The redundant axioms [1,n] and [0,6] of Student are merged.
		assertTrue(text.contains("  enrolledIn [1,6] Course\n"), text);
		assertTrue(text.contains("  isa Person\n"), text);
		assertTrue(text.contains("class ONTORELA_"), text);
		// In the text notation an apostrophe inside a quoted value is written %' so the quote does
		// not end the string.
		assertTrue(text.contains("description @fr 'Une unité d%'enseignement.'"), text);

		assertTrue(Files.readString(outputs.resolve("OntoGraph.dot")).contains("\"Student\" -> \"Person\""));
		String anomalies = Files.readString(outputs.resolve("OntologyAnomalies"));
		assertTrue(anomalies.contains("Inverse detected for property: \n" + Example.NS + "givenBy"));
		// The search is cut at the "Leaf classes" heading, so only the section before it is
		// examined.
		String withoutData = anomalies.substring(0, anomalies.indexOf("Leaf classes"));
		// Each IRI is matched with its trailing newline, so a name cannot match as the prefix of a
		// longer one.
		assertTrue(withoutData.contains(Example.NS + "Organization\n"), withoutData);
		// Person, the superclass of Student, has data.
		assertFalse(withoutData.contains(Example.NS + "Student\n"), withoutData);
		assertTrue(Files.readString(outputs.resolve("OntologyAnnotationDiagnostics"))
				.contains("Professor : without definition [fr]"));
		String summary = Files.readString(outputs.resolve("MOnto-summary"));
		assertTrue(summary.contains("Original ontology : http://www.calroza.ca/onto/university"), summary);
		assertTrue(summary.contains("Nb. data properties  : 3"), summary);

		// A new OWLAPI manager reloads the Turtle, which checks that the file parses on its own.
		OWLOntology ttl = OWLManager.createOWLOntologyManager()
				.loadOntologyFromOntologyDocument(outputs.resolve("university_normalized.ttl").toFile());
		assertTrue(ttl.containsClassInSignature(IRI.create(Example.NS + "Student")));
		// Exactly one subclass axiom carries the max cardinality 6 on enrolledIn, so the merged
		// axiom is written once.
		assertEquals(1, ttl.axioms(AxiomType.SUBCLASS_OF)
				.filter(a -> a.toString().contains("ObjectMaxCardinality(6 <" + Example.NS + "enrolledIn>"))
				.count());
	}

	@Test
	void missingConfigurationIsReportedOnStandardError() throws Exception {
		File missing = dir.resolve("conf/none.yaml").toFile();
		String err = Example.capture(true, () -> Monto.main(new String[] { missing.getPath() }));
		// strip drops the line end added by println, and the message carries the absolute path.
		assertEquals("Folder not found : " + missing.getAbsolutePath(), err.strip());
	}
}
