/*
 * Reads MicroOnto scripts with MicroOntoInterpreter and checks the ontology it builds. The example
 * script is checked for its IRI, its labels and definitions in English and French, its prefixes,
 * and a class declared twice. Other tests cover a syntax error reported on standard error in the
 * format of ErreurSyntaxique, and a missing script raising UncheckedIOException. Finally, a round
 * trip feeds MicroOntoGenerator text of the example ontology back to the interpreter and expects
 * the same labels and definitions.
 */
package ca.calroza.monto.builder.microonto;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ca.calroza.monto.Example;
import ca.calroza.monto.api.OntoClassI;
import ca.calroza.monto.api.OntologyI;
import ca.calroza.monto.builder.owlapi.OntologyOwlApiBuilder;
import ca.calroza.monto.generator.MicroOntoGenerator;
import ca.calroza.monto.model.OntoIri;
import ca.calroza.monto.model.Ontology;

import java.io.File;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * MicroOnto scripts read back into an ontology.
 */
class MicroOntoInterpreterTest {

	/**
	 * Namespace of the foaf prefix declared in the example script, used to build the full IRI of
	 * Person.
	 */
	private static final String FOAF = "http://xmlns.com/foaf/0.1/";

	@TempDir
	Path dir;

	private static OntoClassI classOf(Ontology onto, String iri) {
		// An absent class fails the test with its IRI as the message instead of returning an empty
		// result.
		return onto.getOntoClass(new OntoIri(iri)).orElseThrow(() -> new AssertionError(iri));
	}

	@Test
	void exampleScriptGivesItsOntology() {
		Ontology onto = new MicroOntoInterpreter(new File("examples/university.microonto")).getOntology();

		assertEquals("university", onto.getIri().getShortIri());
		assertEquals(Example.NS + "university", onto.getIri().getFullIri());
		assertEquals(Map.of(Locale.ENGLISH, "University", Locale.FRENCH, "Université"),
				onto.getAnnotations().getLabelAnnotation());
		assertEquals("A small ontology of a university.",
				onto.getAnnotations().getDefinitionValues(Locale.ENGLISH).iterator().next());
		// The empty-string key is the default prefix, mapped to the example namespace.
		assertEquals(Map.of("", Example.NS, "foaf", FOAF), onto.getOntologyPrefixMap());

		// Student is declared twice but counted once, because entities of the same class are equal
		// when their full IRIs are.
		assertEquals(3, onto.getOntoClassSet().size());
		OntoClassI person = classOf(onto, FOAF + "Person");
		assertEquals("Personne", person.getAnnotations().getLabelAnnotation().get(Locale.FRENCH));
		assertEquals("Une unité d'enseignement.",
				classOf(onto, Example.NS + "Course").getAnnotations().getDefinitionAnnotation().get(Locale.FRENCH));
		// Student is declared twice: the annotations of both declarations stay.
		OntoClassI student = classOf(onto, Example.NS + "Student");
		assertEquals(Map.of(Locale.ENGLISH, "Student", Locale.FRENCH, "Étudiant"),
				student.getAnnotations().getLabelAnnotation());
		assertEquals(Map.of(Locale.ENGLISH, "A person enrolled in courses.", Locale.FRENCH,
				"Une personne inscrite à des cours."), student.getAnnotations().getDefinitionAnnotation());
	}

	@Test
	void syntaxErrorIsReportedWithItsLineAndColumn() throws Exception {
		Path script = dir.resolve("bad.microonto");
		Files.writeString(script, "ontology test\nclass A\n  label @en 'A'\n  ] B\n");
		// Only the constructor runs; the syntax error is printed, not thrown.
		String err = Example.capture(true, () -> new MicroOntoInterpreter(script.toFile()));
		assertTrue(err.contains("Erreur de syntaxe ligne 4, colonne 2 : extraneous input ']'"), err);
	}

	@Test
	void missingScriptStopsTheConstruction() {
		File missing = dir.resolve("none.microonto").toFile();
		// The missing file stops construction with an UncheckedIOException whose message holds the
		// absolute path.
		UncheckedIOException e = assertThrows(UncheckedIOException.class, () -> new MicroOntoInterpreter(missing));
		assertEquals("Ontology script not found at " + missing.getAbsolutePath(), e.getMessage());
	}

	@Test
	void generatedNotationReadsBack() throws Exception {
		// Equivalent-class loading is on, so the generated text also holds the ONTORELA_ classes.
		OntologyI built = new OntologyOwlApiBuilder(Example.configure(dir, true, false, List.of(), List.of()))
				.getOntology();
		Path text = dir.resolve("university_normalized.txt");
		// The round trip depends on the generated text being valid MicroOnto, with apostrophes
		// escaped as %'.
		Files.writeString(text, MicroOntoGenerator.getInstance().generateMOnto(built));

		// A one-element array lets the lambda hand back its result, since a captured local must
		// stay effectively final.
		Ontology[] read = new Ontology[1];
		String err = Example.capture(true, () -> read[0] = new MicroOntoInterpreter(text.toFile()).getOntology());
		// Empty standard error means the generated text parsed without a single syntax error.
		assertEquals("", err);
		// The text declares no prefix, so the read IRIs are the local names.
		assertEquals(labels(built.getOntoClassSet().stream().toList(), Example.NS),
				labels(read[0].getOntoClassSet().stream().toList(), ""));
	}

	/** Each class as its local name with its labels and definitions, one a line. */
	private static String labels(List<OntoClassI> classes, String namespace) {
		// The namespace is removed by its length, the example namespace for the built classes and
		// "" for the read ones. Sorting makes the comparison independent of set order.
		return classes.stream().map(c -> c.getIri().getFullIri().substring(namespace.length()) + " "
				+ c.getAnnotations().getLabelAnnotation() + " " + c.getAnnotations().getDefinitionAnnotation())
				.sorted().collect(Collectors.joining("\n"));
	}
}
