/*
 * Builds the example ontology from a configuration that names classes and object properties, then
 * runs MontoFilter.filterOntology on it. The result is compared by short class names and by axiom
 * strings, each gathered into a set so order does not matter. The tests show that axioms through
 * generated intersection or union classes bring those classes and their operands along. They also
 * show that unselected properties disappear even from selected classes, and that an empty
 * selection returns the very same ontology object.
 */
package ca.calroza.monto.builder;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ca.calroza.monto.Example;
import ca.calroza.monto.api.OntologyI;
import ca.calroza.monto.builder.owlapi.OntologyOwlApiBuilder;
import ca.calroza.monto.model.Ontology;

import java.nio.file.Path;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The filter keeps the configured classes and object properties, and the classes their axioms need.
 */
class MontoFilterTest {

	@TempDir
	Path dir;

	/**
	 * Equivalent-class loading and reduction are off, so the filter sees the axioms as declared.
	 */
	private static Ontology filter(Path dir, List<String> classes, List<String> properties) throws Exception {
		OntologyOwlApiBuilder builder = new OntologyOwlApiBuilder(
				Example.configure(dir, false, false, classes, properties));
		return MontoFilter.filterOntology(builder.getOntology(), builder.getOwlApiOntologyConfiguration());
	}

	private static Set<String> classes(OntologyI onto) {
		return onto.getOntoClassSet().stream().map(c -> c.getIri().getShortIri()).collect(Collectors.toSet());
	}

	private static Set<String> axioms(OntologyI onto) {
		return onto.getOntoAxiomSet().stream().map(a -> a.getOntoAxiomString()).collect(Collectors.toSet());
	}

	@Test
	void intersectionAxiomsBringTheirGeneratedClass() throws Exception {
		Ontology onto = filter(dir, List.of("Student", "Course"), List.of("attends", "enrolledIn"));

		Set<String> classes = classes(onto);
		assertEquals(3, classes.size(), classes.toString());
		// The generated class name is not fixed, so it is found by its ONTORELA_ prefix and reused
		// in the expected strings.
		String inter = classes.stream().filter(c -> c.startsWith("ONTORELA_")).findFirst().orElseThrow();
		assertEquals(Set.of("Student", "Course", inter), classes);
		assertEquals(Set.of(Example.NS + "attends", Example.NS + "enrolledIn"), onto.getOntoObjectPropertieSet()
				.stream().map(p -> p.getIri().getFullIri()).collect(Collectors.toSet()));

		Set<String> axioms = axioms(onto);
		// The attends axiom points to the generated intersection class, and that class ISA Course,
		// so both are kept.
		assertTrue(axioms.contains("Student [1,n] attends " + inter), axioms.toString());
		assertTrue(axioms.contains(inter + " ISA Course"));
		assertTrue(axioms.contains("Student [0,6] enrolledIn Course"));
		// Data axioms of a selected class stay, such as the exactly-one integer credits of Course.
		assertTrue(axioms.contains("Course [1,1] credits integer"));
		// Unselected property, unselected class, and data axioms of an unselected class.
		assertTrue(axioms.stream().noneMatch(a -> a.contains("givenBy") || a.contains("Person")), axioms.toString());
	}

	@Test
	void unionAxiomsBringTheUnionClassAndItsOperands() throws Exception {
		Ontology onto = filter(dir, List.of("Professor"), List.of("writes"));

		Set<String> classes = classes(onto);
		assertTrue(classes.containsAll(Set.of("Professor", "Book", "Article")), classes.toString());
		// The fourth class is the generated union whose operands are Book and Article.
		assertEquals(4, classes.size(), classes.toString());
		// teaches is not among the selected properties, so its axioms are dropped although
		// Professor is kept.
		assertTrue(axioms(onto).stream().noneMatch(a -> a.contains("teaches")));
	}

	@Test
	void emptyConfigurationKeepsTheOntology() throws Exception {
		OntologyOwlApiBuilder builder = new OntologyOwlApiBuilder(
				Example.configure(dir, false, false, List.of(), List.of()));
		// assertSame shows the filter returns its input object, not a copy, when nothing is
		// selected.
		assertSame(builder.getOntology(),
				MontoFilter.filterOntology(builder.getOntology(), builder.getOwlApiOntologyConfiguration()));
	}
}
