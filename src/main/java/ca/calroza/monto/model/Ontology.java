package ca.calroza.monto.model;

import ca.calroza.monto.api.OntoAxiomClassInheritanceI;
import ca.calroza.monto.api.OntoAxiomCollectionI;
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
import ca.calroza.monto.dic.MontoEntityType;
import ca.calroza.monto.facade.owlapi.OwlApiOntology;
import ca.calroza.monto.util.Descriptor;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * The type of ontology we define here is a formal naming and definition of the
 * types, properties, and interrelationships of the entities that really or
 * fundamentally exist for a particular domain of discourse.
 * <p>
 * This class contains the required member variables for an oWl Ontology type.
 * <p>
 *
 */
public class Ontology extends OntoEntity implements OntologyI {
	/**
	 * The ontology label is a short string.
	 * <p>
	 * It is initialized with the short IRI of the ontology.
	 */
	private String alias = getAlias();
	/**
	 * The ontology version
	 */
	private String version;
	/**
	 * The Top concept of the ontology
	 */
	private OntoClassI topClass;
	/**
	 * The IRIs of the imported ontologies
	 */
	private Set<OntoIriI> importedOntologies;
	/**
	 * The prefixe set used for the ontology
	 */
	private Set<OntoPrefixI> prefixSet;
	/**
	 * The classes of the ontology
	 */
	private OntoEntityCollectionI<OntoClassI> ontoClassSet;
	/**
	 * The datatypes of the ontology
	 */
	private OntoEntityCollectionI<OntoDatatypeI> ontoDatatypeSet;
	/**
	 * The properties that connects an element of the domain with a value from the
	 * range
	 */
	private OntoEntityCollectionI<OntoPropertyI> ontoPropertySet;
	/**
	 * Terminoly axiom set
	 */
	private OntoAxiomCollectionI<OntoAxiomI> ontoAxiomSet;

	/**
	 * default constructor
	 * 
	 * @param iri,                 the ontology IRI
	 * @param version,             the ontology version
	 * @param importedOntologySet, the imported ontology set
	 */
	public Ontology(OntoIriI iri, String version, Set<OntoIriI> importedOntologySet) {
		super(MontoEntityType.ONTOLOGY, iri);
		this.version = version;
		importedOntologies = importedOntologySet;
		ontoClassSet = new OntoEntitySet<>();
		ontoPropertySet = new OntoEntitySet<>();
		prefixSet = new LinkedHashSet<>();
		ontoDatatypeSet = new OntoEntitySet<>();
		ontoAxiomSet = new OntoAxiomSet<>();
	}

	/**
	 * Secondary constructor, with an empty version.
	 * 
	 * @param iri,                 the ontology IRI
	 * @param importedOntologySet, the imported ontology set
	 */
	public Ontology(OntoIriI iri, Set<OntoIriI> importedOntologySet) {
		this(iri, "", importedOntologySet);
	}

	/**
	 * Secondary constructor. The imported ontology set is created empty.
	 * 
	 * @param iri,     the ontology IRI
	 * @param version, the ontology version
	 */
	public Ontology(OntoIriI iri, String version) {
		this(iri, version, new LinkedHashSet<OntoIriI>());
	}

	/**
	 * Secondary constructor, with an empty version. The imported ontology set is
	 * created empty.
	 * 
	 * @param iri, the ontology IRI
	 */
	public Ontology(OntoIriI iri) {
		this(iri, "", new LinkedHashSet<OntoIriI>());
	}

	private void buildDefaultTopClass() {
		// Built lazily on the first getTopClass call when no top class was set; it is also added
		// to the class set at that moment.
		topClass = new OntoClass(OntoClassI.OntoClassOrigin.DECLARED, new OntoIri("http://www.w3.org/2002/07/owl#Thing", "Thing"));
		topClass.addAnnotation(OntoAnnotationType.LABEL, new Locale("en"), "Thing");
		topClass.addAnnotation(OntoAnnotationType.LABEL, new Locale("fr"), "Chose");
		ontoClassSet.add(topClass);
	}

	// ---------------------------------------------------------
	// ADD ONTOLOGY COMPONENTS - BEGINNING/
	// ---------------------------------------------------------

	@Override
	public boolean addOntoClass(OntoClassI ontoClass) {
		return ontoClassSet.add(ontoClass);
	}

	@Override
	public void addOntoDatatype(OntoDatatypeI ontoDatatype) {
		ontoDatatypeSet.add(ontoDatatype);
	}

	@Override
	public void addOntoObjectProperty(OntoObjectPropertyI ontoObjectProperty) {
		ontoPropertySet.add(ontoObjectProperty);
	}

	@Override
	public void addOntoDataProperty(OntoDataPropertyI ontoDataProperty) {
		ontoPropertySet.add(ontoDataProperty);
	}

	@Override
	public boolean addOntoAxiom(OntoAxiomI ontoAxiom) {
		return ontoAxiomSet.add(ontoAxiom);
	}

	@Override
	public boolean removeOntoAxiom(OntoAxiomI ontoAxiom) {
		return ontoAxiomSet.remove(ontoAxiom);
	}

	// ---------------------------------------------------------
	// ADD ONTOLOGY COMPONENTS - END
	// ---------------------------------------------------------

	@Override
	public String getAlias() {
		// While the field initializer runs, alias is still null, so this returns the short IRI of
		// the ontology IRI, which becomes the stored alias.
		return alias != null ? alias : super.getIri().getShortIri();
	}

	@Override
	public String getVersion() {
		return version;
	}

	@Override
	public void setVersion(String version) {
		this.version = version;
	}

	@Override
	public OntoClassI getTopClass() {
		if (topClass == null) {
			// Building the default also inserts owl:Thing into the class set, so the class count
			// can grow after a read.
			buildDefaultTopClass();
		}
		return topClass;
	}

	@Override
	public void setTopClass(OntoClassI topClass) {
		// Setting a top class does not add it to the class set, unlike the default.
		this.topClass = topClass;
	}

	@Override
	public OntoPrefixI getOntologyPrefix() {
		// Takes the first prefix with alias "" or ":" in insertion order; if there is none, get()
		// throws NoSuchElementException.
		return getPrefixSet().stream().filter(p -> p.getAlias().isEmpty() || p.getAlias().equals(":")).findFirst().get();
	}

	public Map<String, String> getOntologyPrefixMap() {
		// Collectors.toMap throws IllegalStateException on two prefixes with the same alias, and a
		// NullPointerException on a null path.
		return getPrefixSet().stream().collect(Collectors.toMap(OntoPrefixI::getAlias, OntoPrefixI::getPath));
	}

	@Override
	public Set<OntoPrefixI> getPrefixSet() {
		return prefixSet;
	}

	@Override
	public Set<OntoIriI> getImportedOntologiesIri() {
		return importedOntologies;
	}

	@Override
	public void addOntologyPrefix(OntoPrefixI ontoPrefix) {
		 prefixSet.add(ontoPrefix);		
	}

	// ---------------------------------------------------------
	// CLASSES - BEGINNING/
	// ---------------------------------------------------------

	@Override
	public Optional<OntoClassI> getOntoClass(OntoIriI ontoIri) {
		 // Matches on the full IRI string only; the first match in iteration order wins if
		 // duplicates exist.
		 return ontoClassSet.stream().filter(c -> c.getIri().getFullIri().equals(ontoIri.getFullIri())).findFirst();
	}

	@Override
	public OntoEntityCollectionI<OntoClassI> getOntoClassSet(OntoPrefixI ontoPrefix) {
		OntoEntityCollectionI<OntoClassI> classSet = new OntoEntitySet<>();
		// The prefix path is matched literally
		ontoClassSet.stream().filter(c -> c.getIri().getFullIri().matches(Pattern.quote(ontoPrefix.getPath()) + "(.*)")).forEach(e -> classSet.add(e));
		return classSet;
	}

	@Override
	public OntoEntityCollectionI<OntoClassI> getOntoClassSet(String shortIriStartWith) {
		OntoEntityCollectionI<OntoClassI> classSet = new OntoEntitySet<>();
		// An empty start string matches every class.
		ontoClassSet.stream().filter(c -> c.getIri().getShortIri().startsWith(shortIriStartWith)).forEach(e -> classSet.add(e));
		return classSet;
	}

	@Override
	public OntoEntityCollectionI<OntoClassI> getOntoClassSet() {
		return ontoClassSet;
	}

	@Override
	public OntoEntityCollectionI<OntoClassI> getOntoClassSet(OntoClassI.OntoClassOrigin origin) {
		OntoEntityCollectionI<OntoClassI> classSet = new OntoEntitySet<>();
		ontoClassSet.stream().filter(c -> c.getOntoClassOrigin().equals(origin)).forEach(e -> classSet.add(e));
		return classSet;
	}

	// ---------------------------------------------------------
	// CLASSES - END
	// ---------------------------------------------------------

	// ---------------------------------------------------------
	// DATA TYPE - BEGINNING
	// ---------------------------------------------------------

	@Override
	public OntoEntityCollectionI<OntoDatatypeI> getOntoDatatypeSet() {
		return ontoDatatypeSet;
	}

	@Override
	public OntoEntityCollectionI<OntoPropertyI> getOntoPropertySet() {
		return ontoPropertySet;
	}

	@Override
	public OntoEntityCollectionI<OntoObjectPropertyI> getOntoObjectPropertieSet() {
		OntoEntityCollectionI<OntoObjectPropertyI> opSet = new OntoEntitySet<>();
		// Object and data properties share one collection; the type split is done here on each
		// call, into a new set.
		ontoPropertySet.stream().filter(p -> (p instanceof OntoObjectPropertyI)).forEach(o -> opSet.add((OntoObjectPropertyI) o));
		return opSet;
	}

	@Override
	public OntoEntityCollectionI<OntoDataPropertyI> getOntoDataPropertieSet() {
		OntoEntityCollectionI<OntoDataPropertyI> odSet = new OntoEntitySet<>();
		ontoPropertySet.stream().filter(p -> (p instanceof OntoDataPropertyI)).forEach(o -> odSet.add((OntoDataPropertyI) o));
		return odSet;
	}

	// ---------------------------------------------------------
	// OntoAxiomI methods - Beginning
	// ---------------------------------------------------------
	/**
	 * Compute the set of super classes of a class from the class inheritance
	 * axioms.
	 * <p>
	 * The ontology wrapper does not implement a reasoner.
	 * 
	 * @param undirect, true to also include the indirect super classes
	 * @return the set of super classes
	 */
	@Override
	public OntoEntityCollectionI<OntoClassI> getSuperClassSet(OntoClassI ontoClass, boolean undirect) {
		// Direct super classes come from inheritance axioms where the class is the determinant and
		// the other side the dependent.
		OntoEntityCollectionI<OntoClassI> ontoClassSet = getSuperClassSet(ontoClass);
		if (undirect) {
			// Each class found is walked once, so a cycle in the inheritance axioms ends the walk.
			List<OntoClassI> subSet = new ArrayList<>(ontoClassSet);
			for (int i = 0; i < subSet.size(); i++) {
				getSuperClassSet(subSet.get(i)).stream().filter(ontoClassSet::add).forEach(subSet::add);
			}
		}
		return ontoClassSet;
	}

	/**
	 * Compute the set of direct super classes of a class.
	 * 
	 * @param ontoClass
	 * @return the set of direct super classes
	 */
	private OntoEntityCollectionI<OntoClassI> getSuperClassSet(OntoClassI ontoClass) {
		OntoEntityCollectionI<OntoClassI> ontoClassSet = new OntoEntitySet<>();
		for (OntoAxiomClassInheritanceI a : ontoAxiomSet.getClassInheritenceAxioms()) {
			if (a.getOntoDeterminant().equals(ontoClass)) {
				ontoClassSet.add(a.getOntoDependent());
			}
		}
		return ontoClassSet;
	}

	/**
	 * Compute the set of sub classes of a class from the class inheritance axioms.
	 * <p>
	 * The ontology wrapper does not implement a reasoner.
	 * 
	 * @param undirect, true to also include the indirect sub classes
	 * @return the set of sub classes
	 */
	@Override
	public OntoEntityCollectionI<OntoClassI> getSubClassSet(OntoClassI ontoClass, boolean undirect) {
		OntoEntityCollectionI<OntoClassI> ontoClassSet = getSubClassSet(ontoClass);
		if (undirect) {
			// Same walk as for super classes, each class walked once.
			List<OntoClassI> subSet = new ArrayList<>(ontoClassSet);
			for (int i = 0; i < subSet.size(); i++) {
				getSubClassSet(subSet.get(i)).stream().filter(ontoClassSet::add).forEach(subSet::add);
			}
		}
		return ontoClassSet;
	}

	private OntoEntityCollectionI<OntoClassI> getSubClassSet(OntoClassI ontoClass) {
		OntoEntityCollectionI<OntoClassI> ontoClassSet = new OntoEntitySet<>();
		for (OntoAxiomClassInheritanceI a : ontoAxiomSet.getClassInheritenceAxioms()) {
			// Reverse direction of getSuperClassSet: here the class is matched as dependent and
			// the determinant is collected.
			if (a.getOntoDependent().equals(ontoClass)) {
				ontoClassSet.add(a.getOntoDeterminant());
			}
		}
		return ontoClassSet;
	}

	// ---------------------------------------------------------
	// OntoAxiomI methods - End
	// ---------------------------------------------------------

	@Override
	public OntoAxiomCollectionI<OntoAxiomI> getOntoAxiomSet() {
		return ontoAxiomSet;
	}

	// ---------------------------------------------------------
	// Support Methods - Beginning
	// ---------------------------------------------------------
	/**
	 * Provides the object properties of the ontology as an ordered set.
	 * 
	 * @return the set of object properties
	 */
	@Override
	public Set<OntoObjectPropertyI> getObjectProperty() {
		Set<OntoObjectPropertyI> nodeSet = new LinkedHashSet<>();
		for (OntoObjectPropertyI p : getOntoObjectPropertieSet()) {
			nodeSet.add(p);
		}
		return nodeSet;
	}

	/**
	 * Provides the inverse properties of a property, excluding the property
	 * itself.
	 * 
	 * @return the set of inverse properties
	 */
	@Override
	public Set<OntoObjectPropertyI> getFiltredInverseOfObjectList(OntoObjectPropertyI p) {
		Set<OntoObjectPropertyI> nodeSet = new LinkedHashSet<>();

		if (!p.getInverseOfProperty().isEmpty()) {

			for (OntoObjectPropertyI o : p.getInverseOfProperty()) {
				nodeSet.add(o);
			}
			// A property declared as its own inverse is dropped so it is not listed under itself.
			nodeSet.remove(p);
		}

		return nodeSet;
	}

	/**
	 * Produce a description of the current ontology and a diagnostic of its
	 * annotations
	 * 
	 * @param directoryPath
	 * @return the generated files
	 */
	public List<File> generateReports(String directoryPath) {
		Descriptor report = new Descriptor();
		Descriptor diag = new Descriptor();
		diag.titre("Ontology Annotation Diagnostics");
		// ---------------------------------------------------------
		// GENERAL ONTOLOGY INFORMATION
		// ---------------------------------------------------------
		report.titre("Ontology Details");
		report.ajouter(getIri().toString());

		report.ajouterListe(getAnnotations().getDefinitionAnnotation().values().stream());

		report.soustitre("Imported Ontology : " + getImportedOntologiesIri().size());
		report.ajouterListe(getImportedOntologiesIri().stream());

		report.soustitre("Prefixes : " + getPrefixSet().size());
		report.ajouterListe(getPrefixSet().stream());

		report.soustitre("Datatypes : " + getOntoDatatypeSet().size());
		report.ajouterListe(getOntoDatatypeSet().stream());

		// -----------------------------------------------------------------
		// DATA PROPERTY
		// -----------------------------------------------------------------
		diag.soustitre("Data properties annotations diagnostics");
		report.soustitre("Data properties : " + getOntoDataPropertieSet().size());
		generateDataPropertiesDiagnostics(report, diag);

		// -----------------------------------------------------------------
		// OBJECT PROPERTY
		// -----------------------------------------------------------------
		diag.soustitre("Object properties annotations diagnostics");
		report.soustitre("Object properties : " + getOntoObjectPropertieSet().size());
		generateObjectPropertiesDiagnostics(report, diag);

		report.soustitre(" InverseOf Object Property : (Property, list of inverse)");

		// Only properties with at least one inverse appear; each is followed by its inverses
		// indented and then a blank line.
		for (OntoObjectPropertyI p : getObjectProperty()) {
			if (!p.getInverseOfProperty().isEmpty()) {
				report.ajouter(p.getIri().getFullIri());
				for (OntoObjectPropertyI c : getFiltredInverseOfObjectList(p)) {
					report.ajouter("   " + c.getIri().getFullIri());
				}
				report.ajouter("");
			}
		}

		// ---------------------------------------------------------
		// Class
		// ---------------------------------------------------------
		diag.soustitre("Classes annotations diagnostics");
		report.soustitre("Classes : " + getOntoClassSet().size());

		for (OntoClassI c : getOntoClassSet()) {
			// A fresh set per class holds the required languages; after the label check the
			// removeAll may leave only the missing ones, so both locales are added again before
			// the definition check.
			Set<Locale> lang = new HashSet<>();
			lang.add(new Locale("fr"));
			lang.add(new Locale("en"));
			if (!c.getAnnotations().getLabelAnnotation().keySet().containsAll(lang)) {
				lang.removeAll(c.getAnnotations().getLabelAnnotation().keySet());
				diag.ajouter(c.getIri().getShortIri() + " : without label " + lang);
			}

			lang.add(new Locale("fr"));
			lang.add(new Locale("en"));
			if (!c.getAnnotations().getDefinitionAnnotation().keySet().containsAll(lang)) {
				lang.removeAll(c.getAnnotations().getDefinitionAnnotation().keySet());
				diag.ajouter(c.getIri().getShortIri() + " : without definition " + lang);
			}

			report.ajouter(c.toString());

			// Only direct super classes are listed, avoiding the recursive walk.
			for (OntoClassI sup : getSuperClassSet(c, false)) {
				report.ajouter("  ISA " + sup.getIri().getFullIri());
			}
		}

		report.soustitre("Class Inheritance Axioms : " + getOntoAxiomSet().getClassInheritenceAxioms().size());
		report.ajouterListe(getOntoAxiomSet().getClassInheritenceAxioms().stream());

		report.soustitre("Data Association Axioms : " + getOntoAxiomSet().getDataAxioms().size());
		report.ajouterListe(getOntoAxiomSet().getDataAxioms().stream());

		report.soustitre("Class Association Axioms : " + getOntoAxiomSet().getClassAxioms().size());
		report.ajouterListe(getOntoAxiomSet().getClassAxioms().stream());

		// General class axioms come from a static OwlApiOntology call rather than from this
		// ontology's axiom set.
		report.soustitre("General Class Axioms: " + OwlApiOntology.getGeneralClassAxioms().size());
		report.ajouterListe(OwlApiOntology.getGeneralClassAxioms().stream());

		// ---------------------------------------------------------
		// Generate a report
		// ---------------------------------------------------------
		List<File> files = new ArrayList<>();
		// The directory path is concatenated as-is, so it must end with a separator for the files
		// to land inside it.
		files.add(diag.creerFichier(directoryPath + "OntologyAnnotationDiagnostics"));
		files.add(report.creerFichier(directoryPath + "OntologyDetails"));
		return files;
	}

	private void generateObjectPropertiesDiagnostics(Descriptor report, Descriptor diag) {
		for (OntoObjectPropertyI c : getOntoObjectPropertieSet()) {
			Set<Locale> lang = new LinkedHashSet<>();
			lang.add(new Locale("fr"));
			lang.add(new Locale("en"));
			if (!c.getAnnotations().getLabelAnnotation().keySet().containsAll(lang)) {
				lang.removeAll(c.getAnnotations().getLabelAnnotation().keySet());
				diag.ajouter(c.getIri().getShortIri() + " : without label " + lang);
			}

			lang.add(new Locale("fr"));
			lang.add(new Locale("en"));
			if (!c.getAnnotations().getDefinitionAnnotation().keySet().containsAll(lang)) {
				lang.removeAll(c.getAnnotations().getDefinitionAnnotation().keySet());
				diag.ajouter(c.getIri().getShortIri() + " : without definition " + lang);
			}

			report.ajouter(c.toString());
			report.ajouterListe("  Domain : ", c.getDomain().stream());
			report.ajouterListe("  Range : ", c.getRange().stream());
		}

	}

	private void generateDataPropertiesDiagnostics(Descriptor report, Descriptor diag) {
		for (OntoDataPropertyI c : getOntoDataPropertieSet()) {
			Set<Locale> lang = new LinkedHashSet<>();
			lang.add(new Locale("fr"));
			lang.add(new Locale("en"));
			if (!c.getAnnotations().getLabelAnnotation().keySet().containsAll(lang)) {
				lang.removeAll(c.getAnnotations().getLabelAnnotation().keySet());
				diag.ajouter(c.getIri().getShortIri() + " : without label " + lang);
			}

			lang.add(new Locale("fr"));
			lang.add(new Locale("en"));
			if (!c.getAnnotations().getDefinitionAnnotation().keySet().containsAll(lang)) {
				lang.removeAll(c.getAnnotations().getDefinitionAnnotation().keySet());
				diag.ajouter(c.getIri().getShortIri() + " : without definition " + lang);
			}

			report.ajouter(c.toString());
			report.ajouterListe("  Domain : ", c.getDomain().stream());
			report.ajouterListe("  Range : ", c.getRange().stream());
		}

	}

	@Override
	public String toString() {
		return "Ontology [iri=" + getIri() + ", alias=" + getAlias() + ", version=" + getVersion() + ", ontoAnnotationSet="
				+ super.getAnnotations().getAllAnnotation().size() + "]";
	}
}
