/*
 * Builds the example ontology once, with the configuration whose second argument, set to true,
 * brings in equivalent classes, as the last test shows by contrast. Each axiom is flattened into
 * its origin followed by its axiom string, so tests can look up expected axioms as text. Union and
 * intersection expressions inside restrictions are expected to become generated classes, which the
 * tests find by English label.
 */
package ca.calroza.monto.facade.owlapi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ca.calroza.monto.Example;
import ca.calroza.monto.api.OntoAxiomAssociationI;
import ca.calroza.monto.api.OntoClassI;
import ca.calroza.monto.api.OntologyI;
import ca.calroza.monto.builder.owlapi.OntologyOwlApiBuilder;
import ca.calroza.monto.model.OntoIri;

import java.nio.file.Path;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Complex class expressions of the example become generated classes and simple axioms.
 */
class OwlApiAxiomNormalizerTest {

	private static OntologyI onto;

	private static Set<String> axioms;

	@BeforeAll
	static void build(@TempDir Path dir) throws Exception {
		onto = new OntologyOwlApiBuilder(Example.configure(dir, true, false, List.of(), List.of())).getOntology();
		axioms = axioms(onto);
	}

	/**
	 * A set drops duplicates and ignores order. An entry looks like "UNION_AXIOM Book ISA
	 * ONTORELA_C...".
	 */
	static Set<String> axioms(OntologyI ontology) {
		return ontology.getOntoAxiomSet().stream().map(a -> a.getAxiomOrigin() + " " + a.getOntoAxiomString())
				.collect(Collectors.toSet());
	}

	/** The class generated for an expression: its short IRI, which also checks its origin. */
	private static String generated(OntoClassI.OntoClassOrigin origin, String label) {
		// Searches only the classes of the given origin. orElseThrow fails the test if no class
		// carries that English label.
		OntoClassI c = onto.getOntoClassSet(origin).stream()
				.filter(k -> k.getAnnotations().getLabelValues(java.util.Locale.ENGLISH).contains(label)).findFirst()
				.orElseThrow();
		// Generated classes live in the example namespace, and their local name starts with
		// ONTORELA_C.
		assertTrue(c.getIri().getFullIri().startsWith(Example.NS + "ONTORELA_C"), c.getIri().getFullIri());
		// The short IRI is what appears in the axiom strings, so it is used to build the expected
		// texts.
		return c.getIri().getShortIri();
	}

	@Test
	void unionInARestrictionGetsAClassThatItsOperandsSpecialise() {
		String union = generated(OntoClassI.OntoClassOrigin.UNION_CLASS, "Article or Book");
		// The union replaces the range of the restriction, and each operand becomes a subclass of
		// the generated union class.
		assertTrue(axioms.contains("UNION_AXIOM Professor [1,n] writes " + union), axioms.toString());
		assertTrue(axioms.contains("UNION_AXIOM Book ISA " + union));
		assertTrue(axioms.contains("UNION_AXIOM Article ISA " + union));
	}

	@Test
	void intersectionInARestrictionGetsAClassWithEachOperand() {
		// The label keeps the expression as rendered, including the line break before "and" and
		// the parentheses.
		String inter = generated(OntoClassI.OntoClassOrigin.INTERSECTION_CLASS,
				"Course\n and (given by some Professor)");
		assertTrue(axioms.contains("INTERSECTION_AXIOM Student [1,n] attends " + inter), axioms.toString());
		assertTrue(axioms.contains("INTERSECTION_AXIOM " + inter + " ISA Course"));
		// The intersection class is a subclass of its named operand and carries the operand's
		// restriction as an axiom of its own.
		assertTrue(axioms.contains("INTERSECTION_AXIOM " + inter + " [1,n] givenBy Professor"));
		// The same expression gives the same class.
		assertTrue(onto.getOntoClass(new OntoIri(Example.NS + inter)).isPresent());
		// The determinant's label and the operands' definitions, one space apart.
		assertEquals(Set.of("Student A unit of teaching. A person who teaches courses."),
				onto.getOntoClass(new OntoIri(Example.NS + inter)).orElseThrow().getAnnotations()
						.getDefinitionValues(java.util.Locale.ENGLISH));
	}

	@Test
	void cardinalitiesGiveTheirParticipation() {
		assertTrue(axioms.contains("DECLARED Professor [1,n] teaches Course"), axioms.toString());
		assertTrue(axioms.contains("DECLARED Student [0,6] enrolledIn Course"));
		assertTrue(axioms.contains("DECLARED Course [1,1] givenBy Professor"));
		assertTrue(axioms.contains("DECLARED Course [1,1] credits integer"));
		assertTrue(axioms.contains("DECLARED Person [1,n] name string"));
		// Functional from its declaration: exactly one.
		assertTrue(axioms.contains("DECLARED Person [1,1] name string"));
		// An only restriction is not normalised.
		assertFalse(axioms.stream().anyMatch(a -> a.contains("supervises")));
	}

	@Test
	void equivalentClassesAreLoadedOnlyWhenConfigured(@TempDir Path other) throws Exception {
		assertTrue(axioms.contains("INTERSECTION_AXIOM Teacher ISA Person"), axioms.toString());
		// Teacher's class axiom is typed EQUIVALENT, not as a plain subclass axiom.
		OntoAxiomAssociationI teacher = onto.getOntoAxiomSet().getClassAxioms().stream()
				.filter(a -> a.getOntoDeterminant().getIri().getShortIri().equals("Teacher")).findFirst().orElseThrow();
		assertEquals(OntoAxiomAssociationI.OntoAxiomType.EQUIVALENT, teacher.getAxiomType());

		// A second ontology is built in another folder with the second argument false. There, no
		// axiom mentions Teacher.
		Set<String> without = axioms(
				new OntologyOwlApiBuilder(Example.configure(other, false, false, List.of(), List.of())).getOntology());
		assertFalse(without.stream().anyMatch(a -> a.contains("Teacher")), without.toString());
	}
}
