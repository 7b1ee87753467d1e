/*
 * Loads an OWL file through OwlOntologyLoader and exposes it through the OntologyI interface,
 * while filling a parallel model Ontology with its IRI, imports, annotations, declared classes and
 * datatypes. The constructor fixes the call order: classes and properties are indexed before
 * axioms are built, because axiom translation looks named classes up in classOwlapiSet. Subclass
 * axioms are split into plain inheritance, object-restriction inclusions that go through
 * normalisation, and data-restriction inclusions handled by getDataAxioms. The result is cached in
 * axiomSet and read by the super and sub class walks, while static counters shared by every
 * instance tally classes and axiom kinds as they are processed.
 */
package ca.calroza.monto.facade.owlapi;

import ca.calroza.monto.api.OntoAnnotationCollectionI;
import ca.calroza.monto.api.OntoAnnotationI;
import ca.calroza.monto.api.OntoAxiomClassInheritanceI;
import ca.calroza.monto.api.OntoAxiomCollectionI;
import ca.calroza.monto.api.OntoAxiomDataAssociationI;
import ca.calroza.monto.api.OntoAxiomI;
import ca.calroza.monto.api.OntoClassI;
import ca.calroza.monto.api.OntoDataPropertyI;
import ca.calroza.monto.api.OntoDatatypeI;
import ca.calroza.monto.api.OntoEntityCollectionI;
import ca.calroza.monto.api.OntoIriI;
import ca.calroza.monto.api.OntoObjectPropertyI;
import ca.calroza.monto.api.OntoPrefixI;
import ca.calroza.monto.api.OntoPropertyI;
import ca.calroza.monto.api.OntologyI;
import ca.calroza.monto.builder.owlapi.OwlApiOntologyConfiguration;
import ca.calroza.monto.model.OntoAnnotationSet;
import ca.calroza.monto.model.OntoAnnotationType;
import ca.calroza.monto.model.OntoAxiomClassInheritance;
import ca.calroza.monto.model.OntoAxiomSet;
import ca.calroza.monto.model.OntoClass;
import ca.calroza.monto.model.OntoEntitySet;
import ca.calroza.monto.model.OntoPrefix;
import ca.calroza.monto.model.Ontology;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.Set;
import java.util.regex.Pattern;

import org.semanticweb.owlapi.model.AxiomType;
import org.semanticweb.owlapi.model.ClassExpressionType;
import org.semanticweb.owlapi.model.IRI;
import org.semanticweb.owlapi.model.OWLClass;
import org.semanticweb.owlapi.model.OWLClassAxiom;
import org.semanticweb.owlapi.model.OWLClassExpression;
import org.semanticweb.owlapi.model.OWLDataProperty;
import org.semanticweb.owlapi.model.OWLDatatype;
import org.semanticweb.owlapi.model.OWLDocumentFormat;
import org.semanticweb.owlapi.model.OWLObjectProperty;
import org.semanticweb.owlapi.model.OWLOntology;
import org.semanticweb.owlapi.model.OWLOntologyCreationException;
import org.semanticweb.owlapi.model.OWLOntologyID;
import org.semanticweb.owlapi.model.OWLOntologyManager;
import org.semanticweb.owlapi.model.OWLSubClassOfAxiom;
import org.semanticweb.owlapi.model.SetOntologyID;

/**
 * Implementation of the OntologyI interface using OWL API.
 *
 */
public final class OwlApiOntology implements OntologyI {

	/**
	 * Counters shared by every instance and never reset here, so a second ontology adds to the
	 * totals of the first; this class only increments them, except NB_DATAAX, which getDataAxioms
	 * overwrites with its count.
	 */
	private static int NB_CLASS = 0;
	private static int NB_ISA = 0;
	private static int NB_CLASSAX = 0;
	private static int NB_DATAAX = 0;
	private static int NB_REDAX = 0;
	/**
	 * Subclass axioms whose left side is not a named class, replaced on each getClassAxioms run
	 * and kept apart instead of being translated into model axioms.
	 */
	private static List<OWLClassAxiom> GENERAL_Class;

	private OwlApiIri iriOwlapi;
	/**
	 * Index of wrapped classes, filled by getOntoClassSet and addOntoClass; every lookup between
	 * OWL classes, IRIs and model classes scans it in order.
	 */
	private OntoEntityCollectionI<OwlApiClass> classOwlapiSet;
	private OntoEntityCollectionI<OwlApiDataProperty> dpOwlapiSet;
	private OntoEntityCollectionI<OwlApiObjectProperty> opOwlapiSet;
	private OwlApiOntologyConfiguration config;
	private OWLOntologyManager manager;
	private OWLOntology owlOntology;
	private OwlOntologyLoader loader;
	/**
	 * Classes created while normalising class expressions, gathered from each OwlApiAxiomClass in
	 * getClassAxioms.
	 */
	private OntoEntityCollectionI<OntoClass> ontoClassFromNormalisation;
	/**
	 * Cache of class and data axioms, built lazily by getOntoAxiomSet.
	 */
	private OntoAxiomCollectionI<OntoAxiomI> axiomSet;
	private Ontology ontology;

	public static int getNbClass() {
		return NB_CLASS;
	}

	public static int getNbClassax() {
		return NB_CLASSAX;
	}

	public static int getNbDataax() {
		return NB_DATAAX;
	}

	/**
	 * @return the nB_ISA
	 */
	public static int getNbIsa() {
		return NB_ISA;
	}

	/**
	 * @return the nB_REDAX
	 */
	public static int getNbRedax() {
		return NB_REDAX;
	}

	/**
	 * @param nbDataax the nB_DATAAX to set
	 */
	public static synchronized void setNbDataax(int nbDataax) {
		OwlApiOntology.NB_DATAAX = nbDataax;
	}

	/**
	 * @param nbClassax the nB_CLASSAX to set
	 */
	public static synchronized void setNbClassax(int nbClassax) {
		OwlApiOntology.NB_CLASSAX = nbClassax;
	}

	/**
	 * @param nbIsa the nB_ISA to set
	 */
	public static synchronized void setNbIsa(int nbIsa) {
		OwlApiOntology.NB_ISA = nbIsa;
	}

	/**
	 * @param nbRedax the nB_REDAX to set
	 */
	public static synchronized void setNbRedax(int nbRedax) {
		OwlApiOntology.NB_REDAX = nbRedax;
	}

	/**
	 * @param nbClass the nB_CLASS to set
	 */
	public static synchronized void setNbClass(int nbClass) {
		OwlApiOntology.NB_CLASS = nbClass;
	}

	/**
	 * @return the generalClassAxioms
	 */
	public static List<OWLClassAxiom> getGeneralClassAxioms() {
		return GENERAL_Class;
	}

	/**
	 * @param generalClassAxioms the generalClassAxioms to set
	 */
	public static void setGeneralClassAxioms(List<OWLClassAxiom> generalClassAxioms) {
		OwlApiOntology.GENERAL_Class = generalClassAxioms;
	}

	/**
	 * Constructs OwlApiOntology backed by the given configuration.
	 *
	 * @param config owl ontology configuration
	 */
	public OwlApiOntology(OwlApiOntologyConfiguration config) {
		super();

		this.config = config;

		this.loader = new OwlOntologyLoader();

		try {

			// Imports are not resolved; the loader's silent strategy keeps an unavailable import
			// from stopping the load.
			this.owlOntology = this.loader.loadOntology(this.config.getOwlFile(), false);

		} catch (IOException | OWLOntologyCreationException e) {

			// Checked load failures become unchecked, so construction either ends with a loaded
			// ontology or throws.
			throw new RuntimeException("Failed to load or process ontology: " + e.getMessage(), e);

		}

		this.manager = this.loader.getManager();
		// An anonymous ontology is rejected, since getIri, getAlias and setVersion all read the
		// ontology IRI.
		final IRI ontologyIri = this.owlOntology.getOntologyID().getOntologyIRI()
				.orElseThrow(() -> new RuntimeException("Ontology IRI is missing."));
		this.iriOwlapi = new OwlApiIri(ontologyIri);

		// The model ontology must exist before the class index is filled, because getOntoClassSet
		// adds every class into it.
		this.ontology = new Ontology(getIri(), getImportedOntologiesIri());
		this.ontology.addAnnotationAll(this.getAnnotations());

		this.classOwlapiSet = new OntoEntitySet<OwlApiClass>();
		// Called for its side effect of filling classOwlapiSet and the model ontology; the
		// returned collection is dropped.
		this.getOntoClassSet();

		this.dpOwlapiSet = new OntoEntitySet<OwlApiDataProperty>();
		this.getOntoDataPropertieSet();

		this.opOwlapiSet = new OntoEntitySet<OwlApiObjectProperty>();
		this.getOntoObjectPropertieSet();

		this.ontoClassFromNormalisation = new OntoEntitySet<OntoClass>();
		this.axiomSet = new OntoAxiomSet<OntoAxiomI>();
		// Runs last: getClassAxioms resolves each named class through getOntoClass(OWLClass),
		// which throws NoSuchElementException for a class absent from the index filled above.
		this.getOntoAxiomSet();

	}

	protected OwlApiOntologyConfiguration getOwlApiOntologyConfiguration() {
		return this.config;
	}

	protected OWLOntologyManager getManager() {
		return this.manager;
	}

	public OWLOntology getOwlOntology() {
		return this.owlOntology;
	}

	/**
	 * Compares full IRI strings; throws NoSuchElementException when no indexed class has that IRI.
	 */
	public OWLClass getOwlClass(OntoClassI ontoClass) {
		return this.classOwlapiSet.stream()
				.filter(c -> c.getIri().getFullIri().equals(ontoClass.getIri().getFullIri())).findFirst()
				.get().getOwlClass();
	}

	public OntoClass getOntoClass(OWLClass owlClass) {
		// Matches by OWLClass equality and throws NoSuchElementException when the class was never
		// indexed.
		return this.classOwlapiSet.stream().filter(c -> c.getOwlClass().equals(owlClass)).findFirst()
				.get().getOntoClass();
	}

	@Override
	public Optional<OntoClassI> getOntoClass(OntoIriI ontoIri) {
		// Matches on the full IRI text, as getOwlClass does; empty when no indexed class matches.
		return this.classOwlapiSet.stream().filter(c -> c.getIri().getFullIri().equals(ontoIri.getFullIri()))
				.findFirst().<OntoClassI>map(OwlApiClass::getOntoClass);
	}

	public OntoDataPropertyI getOntoDataPropery(OWLDataProperty owlDataProperty) {
		// Searches dpOwlapiSet, which getOntoDataPropertieSet fills; an unindexed property throws
		// NoSuchElementException.
		return this.dpOwlapiSet.stream().filter(c -> c.getOwlDp().equals(owlDataProperty))
				.findFirst().get();
	}

	public OntoObjectPropertyI getOntoObjectPropery(OWLObjectProperty owlObjectProperty) {
		// Searches opOwlapiSet, filled by getOntoObjectPropertieSet; an unindexed property throws
		// NoSuchElementException.
		return this.opOwlapiSet.stream().filter(c -> c.getOwlOp().equals(owlObjectProperty))
				.findFirst().get();
	}

	public OntoDatatypeI getOntoDatatype(OWLDatatype owlDatatype) {
		// Matching is on the full IRI. Each call also rebuilds the datatype set and re-adds every
		// datatype to the model ontology.
		return this.getOntoDatatypeSet().stream()
				.filter(c -> owlDatatype.getIRI().getIRIString().equals(c.getIri().getFullIri()))
				.findFirst().get();
	}

	public Ontology getOntology() {
		return ontology;
	}

	@Override
	public OntoIriI getIri() {
		return this.iriOwlapi;
	}

	@Override
	public String getVersion() {
		// Returns the short form of the version IRI, or an empty string when the ontology has no
		// version IRI.
		return owlOntology.getOntologyID().getVersionIRI().map(IRI::getShortForm).orElse("");
	}

	@Override
	public void setVersion(String version) {
		// The new version IRI is the ontology IRI followed by the given version string.
		IRI versionIri = IRI.create(owlOntology.getOntologyID().getOntologyIRI().get() + version);
		// No separator is inserted: an ontology IRI ending in /onto with version "/v2" gives a
		// version IRI ending in /onto/v2, while "v2" alone would give /ontov2.
		OWLOntologyID newOntologyID = new OWLOntologyID(
				owlOntology.getOntologyID().getOntologyIRI().get(), versionIri);
		SetOntologyID setOntologyID = new SetOntologyID(owlOntology, newOntologyID);
		// The ID change goes through the manager, which applies it to the loaded ontology.
		this.manager.applyChange(setOntologyID);

	}

	@Override
	public String getAlias() {
		return this.iriOwlapi.getShortIri();
	}

	@Override
	public OntoClassI getTopClass() {
		// A new wrapper for owl:Thing is built on each call and is not added to classOwlapiSet, so
		// index lookups find it only if owl:Thing is in the signature.
		OwlApiClass top = new OwlApiClass(OntoClassI.OntoClassOrigin.DECLARED,
				manager.getOWLDataFactory().getOWLThing(), this);
		return top.getOntoClass();
	}

	@Override
	public void setTopClass(OntoClassI topClass) {
		// owlapi top class is always owl:Thing
	}

	@Override
	public Set<OntoIriI> getImportedOntologiesIri() {
		final Set<OntoIriI> importedOntologyIri = new HashSet<>();
		// Lists declared import IRIs whether or not those ontologies were loaded, since the
		// constructor loads without imports.
		this.owlOntology.importsDeclarations()
				.forEach(o -> importedOntologyIri.add(new OwlApiIri(o.getIRI())));
		return importedOntologyIri;
	}

	@Override
	public OntoPrefixI getOntologyPrefix() {
		// A prefix named either "" or ":" counts as the ontology's own; when none exists, a prefix
		// with empty alias and empty path is returned.
		return this.getPrefixSet().stream()
				.filter(p -> p.getAlias().isEmpty() || p.getAlias().equals(":")).findFirst()
				.orElse(new OntoPrefix("", ""));
	}

	@Override
	public Set<OntoPrefixI> getPrefixSet() {
		final Set<OntoPrefixI> prefixeSet = new HashSet<>();
		final OWLDocumentFormat format = this.manager.getOntologyFormat(this.owlOntology);
		// Formats without prefix support yield an empty set.
		if (format.isPrefixOWLDocumentFormat()) {
			format.asPrefixOWLDocumentFormat().getPrefixName2PrefixMap()
					.forEach((key, value) -> prefixeSet.add(new OntoPrefix(key, value)));
		}
		return prefixeSet;
	}

	@Override
	public OntoEntityCollectionI<OntoClassI> getOntoClassSet() {
		final OntoEntityCollectionI<OntoClassI> ontoClassSet = new OntoEntitySet<OntoClassI>();
		// Each call wraps every class in the signature again, adds one per class to NB_CLASS, and
		// adds the wrapper to classOwlapiSet and to the model ontology.
		this.owlOntology.classesInSignature().forEach(c -> {
			setNbClass(getNbClass() + 1);
			final OwlApiClass ontoClass = new OwlApiClass(OntoClassI.OntoClassOrigin.DECLARED, c,
					this);
			ontoClassSet.add(ontoClass);
			this.classOwlapiSet.add(ontoClass);
			this.ontology.addOntoClass(ontoClass.getOntoClass());
		});
		return ontoClassSet;
	}

	@Override
	public OntoEntityCollectionI<OntoClassI> getOntoClassSet(String shortIriStartWith) {
		final OntoEntityCollectionI<OntoClassI> classSet = new OntoEntitySet<OntoClassI>();
		// Only classes already indexed are searched; an empty start string returns them all.
		this.classOwlapiSet.stream()
				.filter(c -> c.getIri().getShortIri().startsWith(shortIriStartWith))
				.forEach(e -> classSet.add(e));
		return classSet;
	}

	@Override
	public OntoEntityCollectionI<OntoClassI> getOntoClassSet(OntoPrefixI ontologyIri) {
		final OntoEntityCollectionI<OntoClassI> classSet = new OntoEntitySet<OntoClassI>();
		// The prefix path is matched literally, among the classes already indexed.
		this.classOwlapiSet
				.stream().filter(
						c -> c.getIri().getFullIri().matches(Pattern.quote(ontologyIri.getPath()) + "(.*)"))
				.forEach(e -> classSet.add(e));
		return classSet;
	}
	
	@Override
	public OntoEntityCollectionI<OntoClassI> getOntoClassSet(OntoClassI.OntoClassOrigin origin) {
		return null;
	}

	@Override
	public OntoEntityCollectionI<OntoDatatypeI> getOntoDatatypeSet() {
		OntoEntityCollectionI<OntoDatatypeI> ontoDataTypeSet = new OntoEntitySet<OntoDatatypeI>();
		// Datatypes are not indexed; each call builds new wrappers and adds each one to the model
		// ontology again.
		this.owlOntology.datatypesInSignature().forEach(type -> {
			OwlApiDatatype owlDatatype = new OwlApiDatatype(type, this);
			ontoDataTypeSet.add(owlDatatype);
			this.ontology.addOntoDatatype(owlDatatype.getOntoDatatype());
		});
		return ontoDataTypeSet;
	}

	@Override
	public OntoEntityCollectionI<OntoObjectPropertyI> getOntoObjectPropertieSet() {
		final OntoEntityCollectionI<OntoObjectPropertyI> opSet = new OntoEntitySet<OntoObjectPropertyI>();
		// Besides building the returned set, each wrapper is added to opOwlapiSet, which
		// getOntoObjectPropery searches.
		this.owlOntology.objectPropertiesInSignature().forEach(o -> {
			final OwlApiObjectProperty op = new OwlApiObjectProperty(o, this);
			opSet.add(op);
			this.opOwlapiSet.add(op);
		});
		return opSet;
	}

	@Override
	public OntoEntityCollectionI<OntoDataPropertyI> getOntoDataPropertieSet() {
		final OntoEntityCollectionI<OntoDataPropertyI> odSet = new OntoEntitySet<OntoDataPropertyI>();
		// Each wrapper is also added to dpOwlapiSet, which getOntoDataPropery searches.
		this.owlOntology.dataPropertiesInSignature().forEach(o -> {
			final OwlApiDataProperty dp = new OwlApiDataProperty(o, this);
			odSet.add(dp);
			this.dpOwlapiSet.add(dp);
		});
		return odSet;
	}

	@Override
	public OntoEntityCollectionI<OntoPropertyI> getOntoPropertySet() {
		final OntoEntityCollectionI<OntoPropertyI> propSet = new OntoEntitySet<>();
		// Both calls also add their wrappers to the property indexes again.
		propSet.addAll(getOntoObjectPropertieSet());
		propSet.addAll(getOntoDataPropertieSet());
		return propSet;
	}

	@Override
	public OntoEntityCollectionI<OntoClassI> getSuperClassSet(OntoClassI ontoClass,
			boolean undirect) {
		// Each class found is walked once, so a cycle in the inheritance axioms ends the walk.
		OntoEntityCollectionI<OntoClassI> ontoClassSet = this.getSuperClassSet(ontoClass);
		// Breadth-first walk over a growing list: with A under B and B under C, the direct set is
		// {B}, walking B adds C, walking C adds nothing, giving {B, C}.
		if (undirect) {
			List<OntoClassI> toWalk = new ArrayList<>(ontoClassSet);
			for (int i = 0; i < toWalk.size(); i++) {
				this.getSuperClassSet(toWalk.get(i)).stream().filter(ontoClassSet::add).forEach(toWalk::add);
			}
		}

		return ontoClassSet;
	}

	/**
	 * Direct super classes are the dependents of the inheritance axioms whose determinant is the
	 * class; the axiom set is read on every call, so the walk scans all axioms once per class
	 * walked.
	 */
	private OntoEntityCollectionI<OntoClassI> getSuperClassSet(OntoClassI ontoClass) {
		OntoEntityCollectionI<OntoClassI> ontoClassSet = new OntoEntitySet<OntoClassI>();
		for (OntoAxiomClassInheritanceI a : this.getOntoAxiomSet().getClassInheritenceAxioms()) {
			if (a.getOntoDeterminant().equals(ontoClass)) {
				ontoClassSet.add(a.getOntoDependent());
			}
		}
		return ontoClassSet;
	}

	@Override
	public OntoEntityCollectionI<OntoClassI> getSubClassSet(OntoClassI ontoClass,
			boolean undirect) {
		// Same walk as for super classes, each class walked once.
		OntoEntityCollectionI<OntoClassI> ontoClassSet = this.getSubClassSet(ontoClass);
		if (undirect) {
			List<OntoClassI> toWalk = new ArrayList<>(ontoClassSet);
			for (int i = 0; i < toWalk.size(); i++) {
				this.getSubClassSet(toWalk.get(i)).stream().filter(ontoClassSet::add).forEach(toWalk::add);
			}
		}

		return ontoClassSet;
	}

	/**
	 * Direct sub classes are the determinants of the inheritance axioms whose dependent is the
	 * class.
	 */
	private OntoEntityCollectionI<OntoClassI> getSubClassSet(OntoClassI ontoClass) {
		OntoEntityCollectionI<OntoClassI> ontoClassSet = new OntoEntitySet<OntoClassI>();
		for (OntoAxiomClassInheritanceI a : this.getOntoAxiomSet().getClassInheritenceAxioms()) {
			if (a.getOntoDependent().equals(ontoClass)) {
				ontoClassSet.add(a.getOntoDeterminant());
			}
		}
		return ontoClassSet;
	}

	@Override
	public OntoAxiomCollectionI<OntoAxiomI> getOntoAxiomSet() {
		// An empty set is taken as not yet built, so an ontology with no translatable class or
		// data axioms rebuilds on each call and raises the counters again.
		if (this.axiomSet.isEmpty()) {
			axiomSet.addAll(this.getClassAxioms());
			axiomSet.addAll(this.getDataAxioms());
		}
		return axiomSet;
	}

	@Override
	public Set<OntoObjectPropertyI> getObjectProperty() {
		final Set<OntoObjectPropertyI> nodeSet = new LinkedHashSet<>();
		// The LinkedHashSet keeps the order in which the object properties were returned.
		for (OntoObjectPropertyI p : this.getOntoObjectPropertieSet()) {
			nodeSet.add(p);
		}
		return nodeSet;
	}

	@Override
	public Set<OntoObjectPropertyI> getFiltredInverseOfObjectList(OntoObjectPropertyI p) {
		final Set<OntoObjectPropertyI> nodeSet = new LinkedHashSet<>();
		if (!p.getInverseOfProperty().isEmpty()) {
			for (OntoObjectPropertyI o : p.getInverseOfProperty()) {
				nodeSet.add(o);
			}
			// A property listed as its own inverse is left out of the result.
			nodeSet.remove(p);
		}
		return nodeSet;
	}

	public OntoAxiomCollectionI<OntoAxiomI> getClassAxioms() {
		final OntoAxiomCollectionI<OntoAxiomI> ontoAxiomSet = new OntoAxiomSet<OntoAxiomI>();
		final List<OWLClassAxiom> owlInclusionAxiomList = new LinkedList<>();
		List<OWLClassAxiom> generalClassList = new ArrayList<>();
		// Every subclass axiom takes one branch: general left side, named super class, object
		// restriction, or none; data restrictions fall through here and are picked up by
		// getDataAxioms.
		this.owlOntology.axioms(AxiomType.SUBCLASS_OF).forEach(axiom -> {
			if (axiom.getSubClass().getClassExpressionType() != ClassExpressionType.OWL_CLASS) {
				generalClassList.add(axiom);
				// Leaves only this lambda call, skipping the axiom without stopping the loop.
				return;
			} else if (axiom.getSuperClass().isOWLClass()) {
				setNbIsa(getNbIsa() + 1);
				ontoAxiomSet.add(new OntoAxiomClassInheritance(
						OntoAxiomI.OntoAxiomOrigin.DECLARED,
						this.getOntoClass(axiom.getSubClass().asOWLClass()),
						this.getOntoClass(axiom.getSuperClass().asOWLClass())));
			} else if (axiom.getSuperClass().getClassExpressionType().name()
					.startsWith("OBJECT_")) {
				setNbClassax(getNbClassax() + 1);
				owlInclusionAxiomList.add(axiom);
			}

		});
		setGeneralClassAxioms(generalClassList);

		// Equivalent-class axioms are counted and normalised the same way, but only when the
		// configuration asks for them.
		if (config.getLoadEquivalentClass()) {

			this.owlOntology.axioms(AxiomType.EQUIVALENT_CLASSES).forEach(axiom -> {
				setNbClassax(getNbClassax() + 1);
				owlInclusionAxiomList.add(axiom);

			});
		}

		final OntoAxiomCollectionI<OwlApiAxiomClass> owlApiAxiomSet = new OntoAxiomSet<OwlApiAxiomClass>();
		owlInclusionAxiomList.forEach(a -> owlApiAxiomSet.add(new OwlApiAxiomClass(a, this)));

		// One source axiom may yield several normalised axioms; reduced ones are also counted in
		// NB_REDAX.
		owlApiAxiomSet.forEach(a -> {
			ontoAxiomSet.addAll(a.getNormalizedAxiomClass());
			if (a.isReduced) {
				setNbRedax(getNbRedax() + 1);
			}
			this.ontoClassFromNormalisation.addAll(a.getOntoClassFromNormalization());
		});

		// Inheritance derived from disjoint unions is added after the normalised axioms.
		ontoAxiomSet.addAll(getInheritanceAxiomsFromDisUnion());

		return ontoAxiomSet;
	}

	private OntoAxiomCollectionI<OntoAxiomClassInheritanceI> getInheritanceAxiomsFromDisUnion() {

		final OntoAxiomCollectionI<OntoAxiomClassInheritanceI> ontoAxiomSet = new OntoAxiomSet<OntoAxiomClassInheritanceI>();

		this.owlOntology.axioms(AxiomType.DISJOINT_UNION).forEach(axiom -> {
			// A disjoint union is read through its equivalent-classes form: the first expression
			// is taken as the named super class, and each named class in the second expression's
			// signature becomes its sub class, so Animal as the disjoint union of Cat and Dog
			// gives Cat under Animal and Dog under Animal.
			final List<OWLClassExpression> expList = axiom.getOWLEquivalentClassesAxiom()
					.classExpressions().toList();
			final OntoClass superClass = this.getOntoClass(expList.get(0).asOWLClass());
			expList.get(1).classesInSignature()
					.forEach(i -> ontoAxiomSet
							.add(new OntoAxiomClassInheritance(
									OntoAxiomI.OntoAxiomOrigin.DISJOINT_AXIOM,
									this.getOntoClass(i.asOWLClass()), superClass)));

		});

		return ontoAxiomSet;

	}

	public OntoAxiomCollectionI<OntoAxiomDataAssociationI> getDataAxioms() {

		// Keeps subclass axioms whose super class is a data expression, such as a
		// DATA_SOME_VALUES_FROM restriction.
		final List<OWLSubClassOfAxiom> owlInclusionAxiomList = this.owlOntology
				.axioms(AxiomType.SUBCLASS_OF)
				.filter(a -> !a.getSuperClass().isOWLClass()
						&& a.getSuperClass().getClassExpressionType().name().startsWith("DATA_"))
				.toList();

		// Set rather than incremented, so the counter holds only the last run's count.
		setNbDataax(owlInclusionAxiomList.size());
		OntoAxiomCollectionI<OwlApiAxiomData> owlApiAxiomSet = new OntoAxiomSet<OwlApiAxiomData>();
		owlInclusionAxiomList.forEach(a -> owlApiAxiomSet.add(new OwlApiAxiomData(a)));

		OntoAxiomCollectionI<OntoAxiomDataAssociationI> ontoAxiomSet = new OntoAxiomSet<OntoAxiomDataAssociationI>();
		owlApiAxiomSet.stream().forEach(a -> {
			// Each wrapped axiom may yield several data association axioms, built against this
			// ontology's indexes.
			ontoAxiomSet.addAll(a.buildOntoAxiomData(this));
		});
		return ontoAxiomSet;
	}

	@Override
	public OntoAnnotationCollectionI getAnnotations() {
		final OntoAnnotationCollectionI annotationSet = new OntoAnnotationSet();
		// New wrappers are built on each call, including each call from toString.
		this.owlOntology.annotations().forEach(a -> {
			OntoAnnotationI annotation = new OwlApiAnnotation(a, this);
			annotationSet.addAnnotation(annotation);
		});
		return annotationSet;
	}

	@Override
	public void addOntologyPrefix(OntoPrefixI ontoPrefix) {
		// Not supported by this implementation
	}

	@Override
	public boolean addOntoClass(OntoClassI ontoClass) {

		// Only model OntoClass instances are wrapped; anything else is refused with false, and the
		// class reaches neither the OWL ontology nor the model ontology, only the index.
		if (ontoClass instanceof OntoClass) {
			OwlApiClass classOwlapi = new OwlApiClass((OntoClass) ontoClass, this);
			return this.classOwlapiSet.add(classOwlapi);
		}
		return false;
	}

	@Override
	public void addOntoDatatype(OntoDatatypeI ontoDatatype) {
		// Not supported by this implementation

	}

	@Override
	public void addOntoObjectProperty(OntoObjectPropertyI ontoObjectProperty) {
		// Not supported by this implementation

	}

	@Override
	public void addOntoDataProperty(OntoDataPropertyI ontoDataProperty) {
		// Not supported by this implementation

	}

	@Override
	public void addAnnotation(OntoAnnotationI annotation) {
		// Not supported by this implementation

	}

	@Override
	public void addAnnotation(OntoAnnotationType type, Locale language, String value) {
		// Not supported by this implementation

	}

	@Override
	public void addAnnotationAll(OntoAnnotationCollectionI annotationCollection) {
		// Not supported by this implementation

	}

	@Override
	public boolean addOntoAxiom(OntoAxiomI ontoAxiom) {
		// Not supported by this implementation
		return false;
	}

	@Override
	public boolean removeOntoAxiom(OntoAxiomI ontoAxiom) {
		// Not supported by this implementation
		return false;
	}

	@Override
	public String toString() {
		// Rebuilds the annotation set each time it is printed.
		return "OwlApiOntology [iriOwlapi=" + iriOwlapi + ", annotations="
				+ this.getAnnotations() + "]";
	}

}
