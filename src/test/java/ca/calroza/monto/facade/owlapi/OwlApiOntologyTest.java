/*
 * Writes a small Turtle ontology and a YAML configuration that points to it, then loads them once
 * through OwlApiOntology for all tests. The Turtle declares only the ex prefix, with no default
 * namespace, which affects how generated classes are named. The last test also builds the model
 * with OntologyOwlApiBuilder from the same configuration file and expects both to agree on the
 * class walks.
 */
package ca.calroza.monto.facade.owlapi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ca.calroza.monto.ConfigurationLoader;
import ca.calroza.monto.api.OntoClassI;
import ca.calroza.monto.api.OntologyI;
import ca.calroza.monto.builder.owlapi.OntologyOwlApiBuilder;
import ca.calroza.monto.model.OntoIri;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * An ontology with no default prefix, two classes each the subclass of the other, two datatypes
 * whose names share a start, two inverse properties and a union with an intersection operand.
 */
class OwlApiOntologyTest {

	private static final String NS = "http://x/o#";

	private static File config;

	private static OwlApiOntology owlApi;

	@BeforeAll
	static void load(@TempDir Path dir) throws Exception {
		// A and B are each the subclass of the other. xsd:date is a prefix of xsd:dateTime. The
		// inverse is declared only on q. E's superclass is a union whose second operand is C
		// intersected with "q some C".
		Files.writeString(dir.resolve("o.ttl"), "@prefix ex: <" + NS + "> .\n"
				+ "@prefix owl: <http://www.w3.org/2002/07/owl#> .\n"
				+ "@prefix rdfs: <http://www.w3.org/2000/01/rdf-schema#> .\n"
				+ "@prefix xsd: <http://www.w3.org/2001/XMLSchema#> .\n"
				+ "<http://x/o> a owl:Ontology .\n"
				+ "ex:p a owl:ObjectProperty .\n"
				+ "ex:q a owl:ObjectProperty ; owl:inverseOf ex:p .\n"
				+ "ex:day a owl:DatatypeProperty .\n"
				+ "ex:born a owl:DatatypeProperty .\n"
				+ "ex:A a owl:Class ; rdfs:subClassOf ex:B ,\n"
				+ "  [ a owl:Restriction ; owl:onProperty ex:day ; owl:someValuesFrom xsd:date ] ,\n"
				+ "  [ a owl:Restriction ; owl:onProperty ex:p ;\n"
				+ "    owl:someValuesFrom [ a owl:Class ; owl:intersectionOf ( ex:C\n"
				+ "      [ a owl:Restriction ; owl:onProperty ex:p ; owl:someValuesFrom ex:C ] ) ] ] .\n"
				+ "ex:B a owl:Class ; rdfs:subClassOf ex:A ,\n"
				+ "  [ a owl:Restriction ; owl:onProperty ex:born ; owl:someValuesFrom xsd:dateTime ] .\n"
				+ "ex:C a owl:Class .\n"
				+ "ex:E a owl:Class ; rdfs:subClassOf [ a owl:Class ; owl:unionOf ( ex:C [ a owl:Class ;\n"
				+ "  owl:intersectionOf ( ex:C [ a owl:Restriction ; owl:onProperty ex:q ; owl:someValuesFrom ex:C ] ) ] ) ] .\n");
		config = dir.resolve("o.yaml").toFile();
		// owlFilePath is the only key the configuration needs here.
		Files.writeString(config.toPath(), "owlFilePath: " + dir.resolve("o.ttl") + "\n");
		// Static and loaded in @BeforeAll, so all tests share one loaded ontology.
		owlApi = new OwlApiOntology(ConfigurationLoader.loadConfiguration(config));
	}

	@Test
	void classesWithoutDefaultPrefixAreGeneratedAndAbsentClassesAreNotFound() {
		// With no default prefix, generated classes get a bare IRI starting with ONTORELA_C. In
		// the example ontology, by contrast, the namespace comes first.
		assertTrue(owlApi.getOntology().getOntoClassSet().stream()
				.anyMatch(c -> c.getIri().getFullIri().startsWith("ONTORELA_C")));
		assertTrue(owlApi.getOntoClass(new OntoIri(NS + "A")).isPresent());
		assertTrue(owlApi.getOntoClass(new OntoIri(NS + "Z")).isEmpty());
	}

	@Test
	void dataAxiomsKeepTheirOwnDatatype() {
		Set<String> axioms = owlApi.getOntoAxiomSet().getDataAxioms().stream().map(a -> a.getOntoAxiomString())
				.collect(Collectors.toSet());
		// Each someValuesFrom restriction becomes [1,n]. A keeps date and B keeps dateTime, even
		// though one datatype name starts with the other.
		assertEquals(Set.of("A [1,n] day date", "B [1,n] born dateTime"), axioms);
	}

	@Test
	void restrictionsOfAnIntersectionInAUnionBelongToItsOperandClass() {
		Set<String> axioms = owlApi.getOntoAxiomSet().stream().map(a -> a.getOntoAxiomString())
				.collect(Collectors.toSet());
		// The class generated for the intersection operand is found as the first word of a
		// "ONTORELA_... ISA E" axiom.
		String operand = axioms.stream().filter(a -> a.startsWith("ONTORELA_") && a.endsWith(" ISA E")).findFirst()
				.orElseThrow().split(" ")[0];
		// The restriction "q some C" is expected on the operand class, not on E.
		assertTrue(axioms.contains(operand + " ISA C"), axioms.toString());
		assertTrue(axioms.contains(operand + " [1,n] q C"), axioms.toString());
		assertTrue(axioms.stream().noneMatch(a -> a.startsWith("E [1,n] q")), axioms.toString());
	}

	@Test
	void theInverseOfAPropertyIsTheOtherProperty() {
		// Only q declares owl:inverseOf, yet p reports q as its inverse, so the relation is read
		// from both sides.
		assertEquals(Set.of(NS + "q"), owlApi.getOntoObjectPropertieSet().stream()
				.filter(p -> p.getIri().getFullIri().equals(NS + "p")).findFirst().orElseThrow().getInverseOfProperty()
				.stream().map(p -> p.getIri().getFullIri()).collect(Collectors.toSet()));
	}

	@Test
	void superAndSubClassWalksEndOnACycle() {
		// The same configuration file is loaded by the builder, so both implementations are
		// checked against one ontology.
		OntologyI model = new OntologyOwlApiBuilder(config).getOntology();
		for (OntologyI onto : new OntologyI[] { owlApi, model }) {
			OntoClassI a = onto.getOntoClass(new OntoIri(NS + "A")).orElseThrow();
			// Because of the cycle, each walk returns A and B, A included, and it has to stop
			// rather than loop.
			assertEquals(Set.of(NS + "A", NS + "B"), iris(onto.getSuperClassSet(a, true)));
			assertEquals(Set.of(NS + "A", NS + "B"), iris(onto.getSubClassSet(a, true)));
		}
	}

	private static Set<String> iris(Set<OntoClassI> classes) {
		// Classes are compared by full IRI.
		return classes.stream().map(c -> c.getIri().getFullIri()).collect(Collectors.toSet());
	}
}
