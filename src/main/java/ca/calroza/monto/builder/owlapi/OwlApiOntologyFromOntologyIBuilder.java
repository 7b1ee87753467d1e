/*
 * Converts an OntologyI model into a new OWL API ontology that has the same IRI. The build method
 * walks the source's object properties, data properties, classes and datatypes, in that order. For
 * each entity it adds a declaration, plus one rdfs:label and one rdfs:comment assertion per
 * locale. Properties also get sub-property axioms. Classes also get subclass axioms and
 * cardinality restrictions taken from the source's association axioms. Every axiom goes through
 * the one manager and data factory that the builder creates for itself.
 */
package ca.calroza.monto.builder.owlapi;

import ca.calroza.monto.api.OntoClassI;
import ca.calroza.monto.api.OntoDataPropertyI;
import ca.calroza.monto.api.OntoDatatypeI;
import ca.calroza.monto.api.OntoEntityI;
import ca.calroza.monto.api.OntoObjectPropertyI;
import ca.calroza.monto.api.OntologyI;
import ca.calroza.monto.model.OntoAxiomClassAssociation;
import ca.calroza.monto.model.OntoAxiomDataAssociation;

import java.util.Locale;
import java.util.Map;

import org.semanticweb.owlapi.apibinding.OWLManager;
import org.semanticweb.owlapi.model.HasIRI;
import org.semanticweb.owlapi.model.IRI;
import org.semanticweb.owlapi.model.OWLAnnotationProperty;
import org.semanticweb.owlapi.model.OWLAxiom;
import org.semanticweb.owlapi.model.OWLClass;
import org.semanticweb.owlapi.model.OWLDataFactory;
import org.semanticweb.owlapi.model.OWLDataMaxCardinality;
import org.semanticweb.owlapi.model.OWLDataMinCardinality;
import org.semanticweb.owlapi.model.OWLDataProperty;
import org.semanticweb.owlapi.model.OWLDatatype;
import org.semanticweb.owlapi.model.OWLObjectMaxCardinality;
import org.semanticweb.owlapi.model.OWLObjectMinCardinality;
import org.semanticweb.owlapi.model.OWLObjectProperty;
import org.semanticweb.owlapi.model.OWLOntology;
import org.semanticweb.owlapi.model.OWLOntologyCreationException;
import org.semanticweb.owlapi.model.OWLOntologyManager;

public final class OwlApiOntologyFromOntologyIBuilder {

	private final OntologyI fromOntology;
	/**
	 * Each builder owns a fresh manager, so the ontology it builds is not shared with other
	 * builders' managers.
	 */
	private final OWLOntologyManager manager;
	private final OWLDataFactory dataFactory;

	/**
	 * Rejecting null here means build can dereference fromOntology without checks.
	 */
	public OwlApiOntologyFromOntologyIBuilder(OntologyI fromOntology) {
		if (fromOntology == null) {
			throw new IllegalArgumentException("L'ontologie fromOntology ne doit pas être nulle.");
		}
		this.fromOntology = fromOntology;
		this.manager = OWLManager.createOWLOntologyManager();
		this.dataFactory = manager.getOWLDataFactory();
	}

	/**
	 * A second call on the same instance asks the same manager for an ontology whose IRI it
	 * already holds, which the OWL API rejects with an OWLOntologyAlreadyExistsException.
	 * Superproperties, parent classes and association ranges are referenced only by IRI. An entity
	 * that appears only there, and not in the source's own sets, therefore gets no declaration
	 * axiom.
	 */
	public OWLOntology build() throws OWLOntologyCreationException {

		// Create the OWL ontology with the source ontology's IRI
		OWLOntology toOntology = manager.createOntology(IRI.create(fromOntology.getIri().getFullIri()));

		addObjectProperties(toOntology);
		addDataProperties(toOntology);
		addClasses(toOntology);
		addDataTypes(toOntology);

		return toOntology;
	}

	private void addObjectProperties(OWLOntology toOntology) {

		for (OntoObjectPropertyI objectProperty : fromOntology.getOntoObjectPropertieSet()) {

			// The data factory returns the property for this IRI; the declaration axiom is what
			// actually records it in the ontology.
			OWLObjectProperty owlObjectProperty = dataFactory.getOWLObjectProperty(getIri(objectProperty));
			OWLAxiom propertyAxiom = dataFactory.getOWLDeclarationAxiom(owlObjectProperty);
			manager.addAxiom(toOntology, propertyAxiom);

			// Label
			addLabelAnnotations(toOntology, objectProperty, owlObjectProperty);

			// Definition
			addDefinitionAnnotations(toOntology, objectProperty, owlObjectProperty);

			// SuperObjectProperty
			addSubObjectProperties(toOntology, objectProperty, owlObjectProperty);
		}
	}

	private void addDataProperties(OWLOntology toOntology) {

		for (OntoDataPropertyI dataProperty : fromOntology.getOntoDataPropertieSet()) {

			OWLDataProperty owlDataProperty = dataFactory.getOWLDataProperty(getIri(dataProperty));
			OWLAxiom propertyAxiom = dataFactory.getOWLDeclarationAxiom(owlDataProperty);
			manager.addAxiom(toOntology, propertyAxiom);

			// Label
			addLabelAnnotations(toOntology, dataProperty, owlDataProperty);

			// Definition
			addDefinitionAnnotations(toOntology, dataProperty, owlDataProperty);

			// SuperDataProperty
			addSubDataProperties(toOntology, dataProperty, owlDataProperty);
		}
	}

	private void addClasses(OWLOntology toOntology) {
		for (OntoClassI ontoClass : fromOntology.getOntoClassSet()) {

			OWLClass classEntity = dataFactory.getOWLClass(getIri(ontoClass));
			OWLAxiom classAxiom = dataFactory.getOWLDeclarationAxiom(classEntity);
			manager.addAxiom(toOntology, classAxiom);

			// Label
			addLabelAnnotations(toOntology, ontoClass, classEntity);

			// Definition
			addDefinitionAnnotations(toOntology, ontoClass, classEntity);

			// Super class hierarchy
			addSuperClassAxioms(toOntology, ontoClass, classEntity);

			// Class association axioms
			addClassAssociationAxioms(toOntology, ontoClass, classEntity);

			// Data association axioms
			addDataAssociationAxioms(toOntology, ontoClass, classEntity);
		}
	}

	private void addDataTypes(OWLOntology toOntology) {
		for (OntoDatatypeI ontoDatatype : fromOntology.getOntoDatatypeSet()) {

			OWLDatatype datatypeEntity = dataFactory.getOWLDatatype(getIri(ontoDatatype));
			OWLAxiom datatypeAxiom = dataFactory.getOWLDeclarationAxiom(datatypeEntity);
			manager.addAxiom(toOntology, datatypeAxiom);

			// Label
			addLabelAnnotations(toOntology, ontoDatatype, datatypeEntity);

			// Definition
			addDefinitionAnnotations(toOntology, ontoDatatype, datatypeEntity);
		}
	}

	/**
	 * Every source entity is mapped through its full IRI string, so two entities with the same
	 * full IRI become the same OWL entity.
	 */
	private IRI getIri(OntoEntityI entity) {

		return IRI.create(entity.getIri().getFullIri());
	}

	/**
	 * Each label entry becomes an rdfs:label assertion on the subject's IRI.
	 */
	private void addLabelAnnotations(OWLOntology toOntology, OntoEntityI entity, HasIRI subject) {
		addAnnotations(toOntology, subject, entity.getAnnotations().getLabelAnnotation(), dataFactory.getRDFSLabel());
	}

	/**
	 * Definitions are exported as rdfs:comment assertions, since OWL has no dedicated definition
	 * property here.
	 */
	private void addDefinitionAnnotations(OWLOntology toOntology, OntoEntityI entity, HasIRI subject) {
		addAnnotations(toOntology, subject, entity.getAnnotations().getDefinitionAnnotation(),
				dataFactory.getRDFSComment());
	}

	/**
	 * Adds one SubObjectPropertyOf axiom per listed super property; an empty set adds nothing.
	 */
	private void addSubObjectProperties(OWLOntology toOntology, OntoObjectPropertyI subPropertyMOnto,
			OWLObjectProperty subPropertyOwl) {

		for (OntoObjectPropertyI superObjectProperty : subPropertyMOnto.getSuperObjectProperty()) {

			OWLObjectProperty superProperty = dataFactory.getOWLObjectProperty(getIri(superObjectProperty));
			OWLAxiom subPropertyAxiom = dataFactory.getOWLSubObjectPropertyOfAxiom(subPropertyOwl, superProperty);
			manager.addAxiom(toOntology, subPropertyAxiom);
		}
	}

	/**
	 * Same as the object-property case, but it emits SubDataPropertyOf axioms.
	 */
	private void addSubDataProperties(OWLOntology toOntology, OntoDataPropertyI subPropertyMOnto,
			OWLDataProperty subPropertyOwl) {

		for (OntoDataPropertyI superDataProperty : subPropertyMOnto.getSuperDataProperty()) {

			OWLDataProperty superProperty = dataFactory.getOWLDataProperty(getIri(superDataProperty));
			OWLAxiom superPropertyAxiom = dataFactory.getOWLSubDataPropertyOfAxiom(subPropertyOwl, superProperty);
			manager.addAxiom(toOntology, superPropertyAxiom);
		}
	}

	/**
	 * Takes the super classes the source returns for this class, with false as the second
	 * argument, and emits one SubClassOf axiom per parent.
	 */
	private void addSuperClassAxioms(OWLOntology toOntology, OntoClassI ontoClass, OWLClass classEntity) {

		for (OntoClassI parent : fromOntology.getSuperClassSet(ontoClass, false)) {

			OWLClass parentClass = dataFactory.getOWLClass(getIri(parent));
			OWLAxiom subClassAxiom = dataFactory.getOWLSubClassOfAxiom(classEntity, parentClass);
			manager.addAxiom(toOntology, subClassAxiom);
		}
	}

	/**
	 * For each OntoAxiomClassAssociation whose determinant is this class, the class becomes a
	 * subclass of cardinality restrictions on the property toward the dependent class. For
	 * example, participation 0..1 gives ObjectMinCardinality(0) and ObjectMaxCardinality(1), while
	 * 1..Integer.MAX_VALUE gives only ObjectMinCardinality(1). Functional flags add property-level
	 * axioms; OWL API ontologies store axioms as a set, so the same flag seen on several
	 * associations leaves one copy.
	 */
	private void addClassAssociationAxioms(OWLOntology toOntology, OntoClassI ontoClass, OWLClass classEntity) {

		fromOntology.getOntoAxiomSet().getDeterminantEntityAxiomSet(ontoClass).stream()
				.filter(OntoAxiomClassAssociation.class::isInstance).map(OntoAxiomClassAssociation.class::cast)
				.forEach(association -> {

					OntoEntityI rangeEntity = association.getOntoDependent();
					// The dependent entity is always treated as a class here, whatever its source
					// type.
					OWLClass range = dataFactory.getOWLClass(getIri(rangeEntity));
					OWLObjectProperty objectProperty = dataFactory.getOWLObjectProperty(getIri(association.getProperty()));

					// Min & Max
					OWLObjectMinCardinality minCardinality = dataFactory.getOWLObjectMinCardinality(
							association.getParticipation().getMin(), objectProperty, range);

					// The max restriction is built even when unbounded, but it is only added below
					// when the max is finite.
					OWLObjectMaxCardinality maxCardinality = dataFactory.getOWLObjectMaxCardinality(
							association.getParticipation().getMax(), objectProperty, range);

					OWLAxiom minCardinalityAxiom = dataFactory.getOWLSubClassOfAxiom(classEntity, minCardinality);
					manager.addAxiom(toOntology, minCardinalityAxiom);

					// Integer.MAX_VALUE stands for an unbounded maximum, so no max restriction is
					// asserted for it.
					if (association.getParticipation().getMax() != Integer.MAX_VALUE) {
						OWLAxiom maxCardinalityAxiom = dataFactory.getOWLSubClassOfAxiom(classEntity, maxCardinality);
						manager.addAxiom(toOntology, maxCardinalityAxiom);
					}

					// Functional
					if (association.getProperty().isFunctional()) {
						OWLAxiom mandatoryAxiom = dataFactory.getOWLFunctionalObjectPropertyAxiom(objectProperty);
						manager.addAxiom(toOntology, mandatoryAxiom);
					}

					// InverseFunctional
					if (association.getProperty().isInverseFunctional()) {
						OWLAxiom mandatoryAxiom = dataFactory.getOWLInverseFunctionalObjectPropertyAxiom(objectProperty);
						manager.addAxiom(toOntology, mandatoryAxiom);
					}
				});
	}

	/**
	 * Mirrors the class-association case for OntoAxiomDataAssociation, with data cardinalities
	 * toward a datatype. There is no inverse-functional branch, because OWL 2 has no
	 * inverse-functional data property axiom.
	 */
	private void addDataAssociationAxioms(OWLOntology toOntology, OntoClassI ontoClass, OWLClass classEntity) {

		fromOntology.getOntoAxiomSet().getDeterminantEntityAxiomSet(ontoClass).stream()
				.filter(OntoAxiomDataAssociation.class::isInstance).map(OntoAxiomDataAssociation.class::cast)
				.forEach(association -> {

					OntoEntityI rangeEntity = association.getOntoDependent();
					// The dependent entity is taken as a datatype IRI, whatever its source type.
					OWLDatatype range = dataFactory.getOWLDatatype(getIri(rangeEntity));
					OWLDataProperty dataProperty = dataFactory.getOWLDataProperty(getIri(association.getProperty()));

					// Min & Max
					OWLDataMinCardinality minCardinality = dataFactory.getOWLDataMinCardinality(
							association.getParticipation().getMin(), dataProperty, range);

					OWLDataMaxCardinality maxCardinality = dataFactory.getOWLDataMaxCardinality(
							association.getParticipation().getMax(), dataProperty, range);

					OWLAxiom minCardinalityAxiom = dataFactory.getOWLSubClassOfAxiom(classEntity, minCardinality);
					manager.addAxiom(toOntology, minCardinalityAxiom);

					if (association.getParticipation().getMax() != Integer.MAX_VALUE) {
						OWLAxiom maxCardinalityAxiom = dataFactory.getOWLSubClassOfAxiom(classEntity, maxCardinality);
						manager.addAxiom(toOntology, maxCardinalityAxiom);
					}

					// Functional
					if (association.getProperty().isFunctional()) {
						OWLAxiom mandatoryAxiom = dataFactory.getOWLFunctionalDataPropertyAxiom(dataProperty);
						manager.addAxiom(toOntology, mandatoryAxiom);
					}
				});
	}

	/**
	 * Adds one annotation assertion per map entry, with the language tag taken from the locale.
	 * For example, Locale.CANADA_FRENCH gives a literal tagged "fr-CA". An empty map adds nothing.
	 */
	private void addAnnotations(OWLOntology toOntology, HasIRI subject, Map<Locale, String> annotationDefinitions,
			OWLAnnotationProperty annotationProperty) {

		for (Map.Entry<Locale, String> entry : annotationDefinitions.entrySet()) {
			Locale locale = entry.getKey();
			String annotation = entry.getValue();

			OWLAxiom annotationAxiom = dataFactory.getOWLAnnotationAssertionAxiom(subject.getIRI(),
					dataFactory.getOWLAnnotation(annotationProperty,
							dataFactory.getOWLLiteral(annotation, locale.toLanguageTag())));
			manager.addAxiom(toOntology, annotationAxiom);
		}
	}
}
