package ca.calroza.monto.api;

import java.util.Optional;
import java.util.Set;

/**
 * Describe an ontology
 *
 */
public interface OntologyI extends OntoEntityI {

	/**
	 * Get the version of the ontology
	 *
	 * @return version of ontology
	 */
	public String getVersion();

	/**
	 * Replaces the version string returned by getVersion.
	 */
	public void setVersion(String version);

	/**
	 * Get the alias of the ontology
	 *
	 * @return alias of ontology
	 */
	public String getAlias();

	/**
	 * Returns the class set as the top class, if one has been set.
	 */
	public OntoClassI getTopClass();

	public void setTopClass(OntoClassI topClass);

	/**
	 * Get the base prefix of the ontology
	 *
	 * @return OntoPrefixI
	 */
	public OntoPrefixI getOntologyPrefix();

	/**
	 * Get all ontology prefixes
	 *
	 * @return All prefixes
	 */
	public Set<OntoPrefixI> getPrefixSet();

	/**
	 * Get imported set
	 *
	 * @return imported ontology
	 */
	public Set<OntoIriI> getImportedOntologiesIri();

	/**
	 * Add a prefix to the ontology
	 *
	 * @param ontologyPrefix prefix
	 */
	public void addOntologyPrefix(OntoPrefixI ontologyPrefix);

	/**
	 * Add an OntoConcept to the ontology
	 *
	 * @param ontoClass OWLClass
	 * @return boolean
	 */
	public boolean addOntoClass(OntoClassI ontoClass);

	/**
	 * Adds a datatype to the ontology's datatype set.
	 */
	public void addOntoDatatype(OntoDatatypeI ontoDatatype);

	/**
	 * Add an Object OntoProperty to the ontology
	 *
	 * @param ontoObjectProperty
	 */
	public void addOntoObjectProperty(OntoObjectPropertyI ontoObjectProperty);

	/**
	 * Add a Data OntoProperty to the ontology
	 *
	 * @param ontoDataProperty
	 */
	public void addOntoDataProperty(OntoDataPropertyI ontoDataProperty);

	/**
	 * Add an Axiom to the ontology
	 *
	 * @param ontoAxiom OntoAxiomI
	 * @return boolean
	 */
	public boolean addOntoAxiom(OntoAxiomI ontoAxiom);

	/**
	 * Removes the given axiom and reports through the return value whether it was present.
	 */
	public boolean removeOntoAxiom(OntoAxiomI ontoAxiom);

	/**
	 * @param ontoIri IRI of concept
	 * @return Get OntoConcept
	 */
	public Optional<OntoClassI> getOntoClass(OntoIriI ontoIri);

	/**
	 * Get Concept type from prefix
	 *
	 * @param prefix Ontology prefix
	 * @return OntoConceptSet for prefix
	 */
	public OntoEntityCollectionI<OntoClassI> getOntoClassSet(OntoPrefixI prefix);

	/**
	 * Get Concept type from alias
	 *
	 * @param alias alias prefix
	 * @return OntoConceptSet from alias
	 */
	public OntoEntityCollectionI<OntoClassI> getOntoClassSet(String alias);

	/**
	 * Return all OntoClassI in ontology
	 *
	 * @return ontoclassset
	 */
	public OntoEntityCollectionI<OntoClassI> getOntoClassSet();

	/**
	 * Return the filtred set by OntoClassOrigin
	 *
	 * @return OwlClasSet
	 */
	public OntoEntityCollectionI<OntoClassI> getOntoClassSet(OntoClassI.OntoClassOrigin ontoClassOrigin);

	/**
	 * Get all datatypes
	 *
	 * @return Owl datatype
	 */
	public OntoEntityCollectionI<OntoDatatypeI> getOntoDatatypeSet();

	public OntoEntityCollectionI<OntoPropertyI> getOntoPropertySet();

	public OntoEntityCollectionI<OntoObjectPropertyI> getOntoObjectPropertieSet();

	public OntoEntityCollectionI<OntoDataPropertyI> getOntoDataPropertieSet();

	/**
	 * When direct is true, only the immediate superclasses are wanted; otherwise the whole
	 * ancestry.
	 */
	public OntoEntityCollectionI<OntoClassI> getSuperClassSet(OntoClassI ontoClass, boolean direct);

	/**
	 * When direct is true, only the immediate subclasses are wanted; otherwise all descendants.
	 */
	public OntoEntityCollectionI<OntoClassI> getSubClassSet(OntoClassI ontoClass, boolean direct);

	/**
	 * Get All Ontology Axioms
	 *
	 * @return OWLAxioms
	 */
	public OntoAxiomCollectionI<OntoAxiomI> getOntoAxiomSet();

	/**
	 *
	 * @return Set of object properties
	 */
	public Set<OntoObjectPropertyI> getObjectProperty();

	/**
	 * Gives the object properties related to the given property as inverses, after filtering.
	 */
	public Set<OntoObjectPropertyI> getFiltredInverseOfObjectList(OntoObjectPropertyI ontoObjectProperty);

}
