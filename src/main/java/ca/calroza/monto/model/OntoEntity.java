package ca.calroza.monto.model;

import ca.calroza.monto.api.OntoAnnotationCollectionI;
import ca.calroza.monto.api.OntoAnnotationI;
import ca.calroza.monto.api.OntoEntityI;
import ca.calroza.monto.api.OntoIriI;
import ca.calroza.monto.dic.MontoEntity;
import ca.calroza.monto.dic.MontoEntityType;

import java.util.Locale;
import java.util.Objects;

/**
 * Base of the ontology entities: an IRI and a set of annotations.
 * <p>
 * The same entity reaches the sets and graphs through separately built objects, so two entities
 * of the same class are equal when their full IRIs are.
 */
public abstract class OntoEntity implements OntoEntityI, MontoEntity {
	/** The kind of entity, as the catalog registers it */
	private final MontoEntityType entityType;
	/** The IRI of the entity */
	private final OntoIriI iri;
	/** The labels, definitions and other annotations of the entity */
	private final OntoAnnotationCollectionI annotationSet;

	public OntoEntity(MontoEntityType entityType, OntoIriI iri) {
		this.entityType = entityType;
		this.iri = iri;
		// Each entity starts with its own empty set. The field is final, so annotations are only
		// added, never replaced as a whole.
		this.annotationSet = new OntoAnnotationSet();
	}

	@Override
	public OntoIriI getIri() {
		return iri;
	}

	@Override
	public OntoAnnotationCollectionI getAnnotations() {
		return annotationSet;
	}

	@Override
	public void addAnnotation(OntoAnnotationI ontoAnnotation) {
		annotationSet.addAnnotation(ontoAnnotation);
	}

	@Override
	public void addAnnotation(OntoAnnotationType type, Locale lang, String value) {
		annotationSet.addAnnotation(type, lang, value);
	}

	@Override
	public void addAnnotationAll(OntoAnnotationCollectionI ontologicalEntityAnnotationCollection) {
		annotationSet.addAnnotationAll(ontologicalEntityAnnotationCollection);
	}

	@Override
	public int hashCode() {
		// Hashes the full IRI only, to match equals. The entity type and annotations are left out.
		return Objects.hashCode(iri.getFullIri());
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		// getClass, not instanceof: an OntoClass and a property sharing an IRI are not equal.
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		return Objects.equals(iri.getFullIri(), ((OntoEntity) obj).getIri().getFullIri());
	}

	@Override
	public String toString() {
		// Shows only the label annotations, not the whole annotation set.
		return entityType + " [iri=" + iri + ", annotations=" + annotationSet.getLabelAnnotation() + "]";
	}
}
