/*
 * Loads the example configuration, merges the ontology and writes it into a temporary folder. The
 * written file is then loaded back with the OWL API, so every check runs on what the file holds
 * rather than on the in-memory merge. One test keeps only Student and empties the definition list.
 * The other configures no class and expects the whole hierarchy, equivalences and definition
 * annotations.
 */
package ca.calroza.monto.builder.owlapi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ca.calroza.monto.ConfigurationLoader;
import ca.calroza.monto.Example;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.semanticweb.owlapi.apibinding.OWLManager;
import org.semanticweb.owlapi.model.AxiomType;
import org.semanticweb.owlapi.model.OWLOntology;

/**
 * The merger keeps the configured classes with what they refer to, and writes functional syntax.
 */
class OwlOntologyMergerTest {

	/**
	 * JUnit gives each test its own empty folder, so the file the two tests write never collides.
	 */
	@TempDir
	Path dir;

	/**
	 * merge() has to run before generateMergedFile. The test expects the file to be named
	 * university_merged.owl inside the given folder.
	 */
	private OWLOntology mergeAndReload(OwlApiOntologyConfiguration config) throws Exception {
		OwlOntologyMerger merger = new OwlOntologyMerger(config);
		merger.merge();
		File file = merger.generateMergedFile(dir.toString());
		assertEquals(dir.resolve("university_merged.owl").toFile(), file);
		// ":Student" uses the empty prefix, so this text check shows the output is functional
		// syntax with a default namespace. Student is present in both tests.
		assertTrue(Files.readString(file.toPath()).contains("Declaration(Class(:Student))"));
		return OWLManager.createOWLOntologyManager().loadOntologyFromOntologyDocument(file);
	}

	private static Set<String> names(OWLOntology onto) {
		// Short forms drop the namespace, so classes and properties are compared by bare name.
		return onto.signature().map(e -> e.getIRI().getShortForm()).collect(Collectors.toSet());
	}

	@Test
	void configuredClassesKeepTheirSuperClassesAndWhatTheyReferTo() throws Exception {
		// Student is the only configured class. Person, Course and the properties below are
		// expected only as what Student reaches.
		OwlApiOntologyConfiguration config = ConfigurationLoader
				.loadConfiguration(Example.configure(dir, false, false, List.of("Student"), List.of()));
		config.getAnnotationConfig().setDefinitions(List.of());
		OWLOntology merged = mergeAndReload(config);

		Set<String> names = names(merged);
		assertTrue(names.containsAll(Set.of("Student", "Person", "Course", "University", "Organization", "Professor",
				"attends", "enrolledIn", "givenBy", "memberOf", "name")), names.toString());
		// Book, Department and teaches are expected to be left out when the merge starts from
		// Student alone.
		assertFalse(names.contains("Book") || names.contains("Department") || names.contains("teaches"),
				names.toString());
		// Once the definition list is empty, label is the only annotation property expected on
		// annotation assertions.
		assertEquals(Set.of("label"), merged.axioms(AxiomType.ANNOTATION_ASSERTION)
				.map(a -> a.getProperty().getIRI().getShortForm()).collect(Collectors.toSet()));
	}

	@Test
	void noClassConfiguredKeepsTheWholeHierarchy() throws Exception {
		OWLOntology merged = mergeAndReload(ConfigurationLoader
				.loadConfiguration(Example.configure(dir, false, false, List.of(), List.of())));

		assertTrue(names(merged).containsAll(Set.of("Book", "Article", "Publication", "Department", "Teacher")));
		// The OWL API renders the axiom as SubClassOf(<...#Book> <...Publication>), so its string
		// ends with the superclass IRI and a closing parenthesis.
		assertTrue(merged.axioms(AxiomType.SUBCLASS_OF)
				.anyMatch(a -> a.toString().endsWith("#Book> <" + Example.NS + "Publication>)")));
		// Teacher is defined as Person and teaches some Course.
		assertTrue(merged.axioms(AxiomType.EQUIVALENT_CLASSES).anyMatch(a -> a.toString().contains("Teacher")
				&& a.toString().contains("ObjectIntersectionOf")), merged.axioms(AxiomType.EQUIVALENT_CLASSES).toList()
						.toString());
		// The configuration is left untouched here, so definition annotations are expected to
		// survive the merge.
		assertTrue(merged.axioms(AxiomType.ANNOTATION_ASSERTION)
				.anyMatch(a -> a.getProperty().getIRI().getShortForm().equals("definition")));
	}
}
