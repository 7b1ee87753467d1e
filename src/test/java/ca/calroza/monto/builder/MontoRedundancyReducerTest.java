/*
 * Checks MontoRedundancyReducer in four ways. On the example ontology with reduction on, merged
 * axioms carry the MERGED_AXIOM origin and replace the declared ones they came from; with
 * reduction off, every axiom stays declared. A small ontology built by hand shows that an axiom
 * merges with one partner at most. mergeParticipation is also called directly, once on overlapping
 * ranges and once on disjoint ranges. Axioms are compared as "origin text" strings, so declared
 * and merged versions of the same axiom stay apart.
 */
package ca.calroza.monto.builder;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ca.calroza.monto.ConfigurationLoader;
import ca.calroza.monto.Example;
import ca.calroza.monto.api.OntoAxiomAssociationI;
import ca.calroza.monto.api.OntoAxiomI;
import ca.calroza.monto.api.ParticipationI;
import ca.calroza.monto.builder.owlapi.OntologyOwlApiBuilder;
import ca.calroza.monto.builder.owlapi.OwlApiOntologyConfiguration;
import ca.calroza.monto.model.OntoAxiomClassAssociation;
import ca.calroza.monto.model.OntoAxiomClassInheritance;
import ca.calroza.monto.model.OntoClass;
import ca.calroza.monto.model.OntoIri;
import ca.calroza.monto.model.OntoObjectProperty;
import ca.calroza.monto.model.Ontology;
import ca.calroza.monto.model.Participation;

import java.nio.file.Path;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Redundant class axioms are merged when the configuration asks for it.
 */
class MontoRedundancyReducerTest {

	@TempDir
	Path dir;

	private static MontoRedundancyReducer reduce(Path dir, boolean reduce) throws Exception {
		OntologyOwlApiBuilder builder = new OntologyOwlApiBuilder(
				Example.configure(dir, false, reduce, List.of(), List.of()));
		// The reducer takes the model Ontology, while the builder returns it through the OntologyI
		// interface.
		return new MontoRedundancyReducer((Ontology) builder.getOntology(), builder.getOwlApiOntologyConfiguration());
	}

	private static Set<String> classAxioms(Ontology onto) {
		// Prefixing the origin lets a test tell a DECLARED axiom from a MERGED_AXIOM with the same
		// text.
		return onto.getOntoAxiomSet().getClassAxioms().stream()
				.map(a -> a.getAxiomOrigin() + " " + a.getOntoAxiomString()).collect(Collectors.toSet());
	}

	@Test
	void redundantAxiomsOfAClassAndOfItsSuperClassAreMerged() throws Exception {
		Set<String> axioms = classAxioms(reduce(dir, true).getReducedOntology());

		// Same class: [1,n] and [0,6] give [1,6].
		assertTrue(axioms.contains("MERGED_AXIOM Student [1,6] enrolledIn Course"), axioms.toString());
		assertFalse(axioms.contains("DECLARED Student [0,6] enrolledIn Course"));
		// Subclass with a narrower range: Person memberOf Organization, Student memberOf University.
		assertTrue(axioms.contains("MERGED_AXIOM Student [1,n] memberOf University"));
		assertFalse(axioms.contains("DECLARED Person [1,n] memberOf Organization"));
		// Professor's own axiom on Organization stays declared, so the merge removed Person's
		// axiom without touching it.
		assertTrue(axioms.contains("DECLARED Professor [1,n] memberOf Organization"));
	}

	@Test
	void axiomsStayWhenReductionIsOff() throws Exception {
		Set<String> axioms = classAxioms(reduce(dir, false).getReducedOntology());

		assertTrue(axioms.contains("DECLARED Student [0,6] enrolledIn Course"), axioms.toString());
		assertTrue(axioms.contains("DECLARED Person [1,n] memberOf Organization"));
		// With the flag off, no axiom of any class gets the merged origin.
		assertTrue(axioms.stream().noneMatch(a -> a.startsWith("MERGED_AXIOM")));
	}

	@Test
	void axiomsAlreadyMergedAreNotMergedAgain() throws Exception {
		// D some p X, D [0,6] p Y and D [0,6] p W, where Y and W are unrelated subclasses of X.
		Ontology onto = new Ontology(new OntoIri("http://x/o"));
		OntoClass d = new OntoClass(OntoClass.OntoClassOrigin.DECLARED, new OntoIri("http://x/D"));
		OntoClass x = new OntoClass(OntoClass.OntoClassOrigin.DECLARED, new OntoIri("http://x/X"));
		OntoClass y = new OntoClass(OntoClass.OntoClassOrigin.DECLARED, new OntoIri("http://x/Y"));
		OntoClass w = new OntoClass(OntoClass.OntoClassOrigin.DECLARED, new OntoIri("http://x/W"));
		List.of(d, x, y, w).forEach(onto::addOntoClass);
		// Y and W both inherit from X but not from each other, so either [0,6] axiom could narrow
		// D some p X.
		onto.addOntoAxiom(new OntoAxiomClassInheritance(OntoAxiomI.OntoAxiomOrigin.DECLARED, y, x));
		onto.addOntoAxiom(new OntoAxiomClassInheritance(OntoAxiomI.OntoAxiomOrigin.DECLARED, w, x));
		OntoObjectProperty p = new OntoObjectProperty(new OntoIri("http://x/p"), false, false);
		// SOME gives [1,n], which overlaps [0,6] in [1,6].
		onto.addOntoAxiom(axiom(p, d, new Participation(ParticipationI.ParticipationType.SOME), x));
		onto.addOntoAxiom(axiom(p, d, new Participation(0, 6), y));
		onto.addOntoAxiom(axiom(p, d, new Participation(0, 6), w));
		// The default configuration needs no file; only the reduction flag is switched on.
		OwlApiOntologyConfiguration config = ConfigurationLoader.loadDefaultConfiguration();
		config.setreduceRedundancyAxiom(true);

		// The first axiom merges with the second alone; the third stays as declared.
		assertEquals(Set.of("MERGED_AXIOM D [1,6] p Y", "DECLARED D [0,6] p W"),
				classAxioms(new MontoRedundancyReducer(onto, config).getReducedOntology()));
	}

	@Test
	void participationsMergeToTheirIntersectionOrKeepTheFirst() throws Exception {
		// Reduction is off, so the reducer here only serves mergeParticipation.
		MontoRedundancyReducer reducer = reduce(dir, false);
		OntoClass a = new OntoClass(OntoClass.OntoClassOrigin.DECLARED, new OntoIri("http://x/A"));
		OntoObjectProperty p = new OntoObjectProperty(new OntoIri("http://x/p"), false, false);
		Participation atMostOne = new Participation(ParticipationI.ParticipationType.MAX, 1);
		OntoAxiomAssociationI upToOne = axiom(p, a, atMostOne);
		OntoAxiomAssociationI some = axiom(p, a, new Participation(ParticipationI.ParticipationType.SOME));
		// MIN 2 gives [2,n] with Integer.MAX_VALUE as the maximum, which does not overlap [0,1].
		OntoAxiomAssociationI atLeastTwo = axiom(p, a, new Participation(ParticipationI.ParticipationType.MIN, 2));

		// [0,1] and [1,n] intersect in [max(0,1), min(1,n)] = [1,1]; the result equals
		// Participation(1,1) because equality compares only min and max.
		assertEquals(new Participation(1, 1), reducer.mergeParticipation(upToOne, some));
		// An upper bound of 1 is printed as a number, not as n.
		assertEquals("[1,1]", reducer.mergeParticipation(upToOne, some).getParticipationString());
		// [0,1] and [2,n] do not overlap.
		assertEquals(atMostOne, reducer.mergeParticipation(upToOne, atLeastTwo));
	}

	/**
	 * The range is the domain class itself, which is enough when only participations are merged.
	 */
	private static OntoAxiomAssociationI axiom(OntoObjectProperty p, OntoClass c, Participation participation) {
		return axiom(p, c, participation, c);
	}

	private static OntoAxiomClassAssociation axiom(OntoObjectProperty p, OntoClass c, Participation participation,
			OntoClass range) {
		// Every helper axiom is a DECLARED ASSOCIATION, so unmerged ones print with the DECLARED
		// prefix in classAxioms.
		return new OntoAxiomClassAssociation(OntoAxiomI.OntoAxiomOrigin.DECLARED,
				OntoAxiomAssociationI.OntoAxiomType.ASSOCIATION, p, c, participation, range);
	}
}
