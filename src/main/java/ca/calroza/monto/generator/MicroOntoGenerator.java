package ca.calroza.monto.generator;

import ca.calroza.monto.api.OntoAxiomAssociationI;
import ca.calroza.monto.api.OntoAxiomClassAssociationI;
import ca.calroza.monto.api.OntoAxiomDataAssociationI;
import ca.calroza.monto.api.OntoClassI;
import ca.calroza.monto.api.OntoDataPropertyI;
import ca.calroza.monto.api.OntoObjectPropertyI;
import ca.calroza.monto.api.OntologyI;
import ca.calroza.monto.builder.owlapi.OwlApiOntologyFromOntologyIBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.semanticweb.owlapi.apibinding.OWLManager;
import org.semanticweb.owlapi.formats.TurtleDocumentFormat;
import org.semanticweb.owlapi.model.IRI;
import org.semanticweb.owlapi.model.OWLDocumentFormat;
import org.semanticweb.owlapi.model.OWLOntology;
import org.semanticweb.owlapi.model.OWLOntologyCreationException;
import org.semanticweb.owlapi.model.OWLOntologyManager;
import org.semanticweb.owlapi.model.OWLOntologyStorageException;
import org.stringtemplate.v4.ST;
import org.stringtemplate.v4.STGroup;
import org.stringtemplate.v4.STGroupFile;

/**
 * Generate Microontology notation
 *
 */
public class MicroOntoGenerator {
	/** The singleton instance */
	private static MicroOntoGenerator instance;

	/**
	 * Templates to generate monto notation
	 */
	private STGroup template;

	/**
	 * Constructor
	 */
	public MicroOntoGenerator() {
		// The constructor loads the template group eagerly, so every instance, not only the shared
		// one, has templates ready before any generate method runs.
		this.getTemplate();
	}

	/**
	 * Get the singleton instance
	 *
	 * @return the instance
	 */
	public static MicroOntoGenerator getInstance() {
		// Lazy creation with no synchronization: two threads calling this at the same moment can
		// each build their own instance.
		if (instance == null) {
			instance = new MicroOntoGenerator();
		}
		return instance;
	}

	/**
	 * Get the template
	 *
	 * @return the template
	 */
	public STGroup getTemplate() {
		// This name is resolved by StringTemplate as a path or classpath resource, so the file has
		// to be packaged where that lookup can find it.
		String stgPath = "MicroOnto.stg";
		// Each call replaces the template group, so calling this getter again discards the group
		// that was loaded before.
		this.template = new STGroupFile(stgPath);
		return this.template;
	}

	/*
	 * Generate different part of MicroOntology
	 */
	/**
	 * Generate ontology definition
	 *
	 * @param iri     the ontology iri
	 * @return the string
	 */
	private String generateOntologyDef(String iri) {
		// The names "ontology_def", "iri" and the aggregate keys used below have to match the
		// template file exactly, or StringTemplate fails when the instance is created or filled.
		ST ontoDef = this.template.getInstanceOf("ontology_def");
		ontoDef.add("iri", iri);
		return ontoDef.render();
	}

	/**
	 * Generate the MonTo definition in file format in provided repository
	 *
	 * @param outDirPath the output path to repository
	 * @param onto       the ontology
	 * @param author     the author name
	 * @return the generated file
	 */
	public File generateMOnto(String outDirPath, OntologyI onto, String author, String version, String dateTime) {

		// create if necessary the repository
		File repo = new File(outDirPath);
		if (!repo.exists()) {
			if (repo.mkdirs()) {
			} else {
				throw new RuntimeException("Failed to create repository: " + outDirPath);
			}
		}
		// The directory path is joined to the file name without a separator, so outDirPath has to
		// end with one. For example, "out/" with "Pizza" gives "out/Pizza_normalized.txt".
		File f = new File(outDirPath + onto.getIri().getShortIri() + "_normalized.txt");
		// The file is written anew, so running this twice on the same path keeps one ontology.
		try (Writer writer = new OutputStreamWriter(new FileOutputStream(f), "UTF-8")) {
			writer.write(this.generateMOnto(onto));
		} catch (IOException e) {
			// A write failure stops the generation, so a returned file is always written.
			throw new RuntimeException("Failed to write file: " + f, e);
		}
		return f;
	}

	/**
	 * Generate the MonTo definition in string format
	 *
	 * @param onto the ontology
	 * @return the string
	 */
	public String generateMOnto(OntologyI onto) {

		// Output order is the ontology header, then object properties, then data properties, then
		// classes, each following the iteration order of its source collection.
		StringBuilder s = new StringBuilder();

		// ontology
		s.append(this.generateOntologyDef(onto.getIri().getShortIri()));

		// Prop
		for (OntoObjectPropertyI p : onto.getOntoObjectPropertieSet()) {
			Set<String> supPropIriSet = new LinkedHashSet<String>();
			p.getSuperObjectProperty().forEach(o -> supPropIriSet.add(o.getIri().getShortIri()));
			s.append(this.generateOntoProperty(p.getIri().getShortIri(), p.getAnnotations().getLabelAnnotation(),
					p.getAnnotations().getDefinitionAnnotation(), supPropIriSet));
		}

		// DataProp
		for (OntoDataPropertyI p : onto.getOntoDataPropertieSet()) {
			// Data properties always get an empty super-property set, so no super-property entries
			// are rendered for them.
			Set<String> supPropIriSet = new LinkedHashSet<String>();
			s.append(this.generateOntoProperty(p.getIri().getShortIri(), p.getAnnotations().getLabelAnnotation(),
					p.getAnnotations().getDefinitionAnnotation(), supPropIriSet));
		}

		// Class
		for (OntoClassI c : onto.getOntoClassSet()) {
			Set<String> supClassIriSet = new LinkedHashSet<String>();
			onto.getSuperClassSet(c, false).forEach(isa -> supClassIriSet.add(isa.getIri().getShortIri()));
			Set<OntoAxiomAssociationI> associationSet = new LinkedHashSet<OntoAxiomAssociationI>();
			// Only association axioms are kept from the class's determinant axioms; any other
			// axiom kind is dropped here.
			onto.getOntoAxiomSet().getDeterminantEntityAxiomSet(c).stream().filter(ax -> ax instanceof OntoAxiomAssociationI)
			.forEach(as -> associationSet.add((OntoAxiomAssociationI) as));
			s.append(this.generateOntoClass(c.getIri().getShortIri(), c.getAnnotations().getLabelAnnotation(),
					c.getAnnotations().getDefinitionAnnotation(), supClassIriSet, associationSet));
		}

		return s.toString();
	}

	/**
	 * Generate the MonTo definition in OWL format in provided repository
	 *
	 * @param outDirPath the output path to repository
	 * @param onto       the ontology
	 * @return the generated file
	 */
	public File generateMOntoOwl(String outDirPath, OntologyI onto) {

		// As in the text output, outDirPath needs a trailing separator, and no directory is
		// created on this path.
		File outputFile = new File(outDirPath + onto.getIri().getShortIri() + "_normalized.ttl");
		try {
			OwlApiOntologyFromOntologyIBuilder owlApiOntologyFromOntologyIBuilder = new OwlApiOntologyFromOntologyIBuilder(
					onto);
			OWLOntology owlOntology = owlApiOntologyFromOntologyIBuilder.build();
			OWLDocumentFormat format = new TurtleDocumentFormat();
			OWLOntologyManager manager = OWLManager.createOWLOntologyManager();
			// The Turtle file is saved through a fresh manager with the file's URI as the target
			// document IRI.
			manager.saveOntology(owlOntology, format, IRI.create(outputFile.toURI()));
		} catch (OWLOntologyStorageException | OWLOntologyCreationException e) {
			throw new RuntimeException("Failed to write file: " + outputFile, e);
		}

		return outputFile;
	}

	/**
	 * Generate class definition
	 *
	 * @param iri            the class iri
	 * @param labels         the list of labels
	 * @param description    the description
	 * @param supClassIriSet the set of super class iri
	 * @param associationSet the set of associated concept with cardinality and
	 *                       relation
	 * @return the string
	 */
	public String generateOntoClass(String iri, Map<Locale, String> labels, Map<Locale, String> description,
			Set<String> supClassIriSet, Set<OntoAxiomAssociationI> associationSet) {
		ST classDef = this.template.getInstanceOf("class_def");
		classDef.add("iri", iri);
		// labels
		for (Map.Entry<Locale, String> e : labels.entrySet()) {
			String value = escapeQuotes(e.getValue());
			classDef.addAggr("label_list.{lang, id}", e.getKey(), value);
		}
		// description
		for (Map.Entry<Locale, String> e : description.entrySet()) {
			String value = escapeQuotes(e.getValue());
			classDef.addAggr("desc_list.{lang, id}", e.getKey(), value);
		}
		// super class
		for (String isa : supClassIriSet) {
			classDef.addAggr("supClass_list.{id}", isa);
		}
		// association
		for (OntoAxiomAssociationI ax : associationSet) {
			String property = ax.getProperty().getIri().getShortIri();
			String domainMin = String.valueOf(ax.getParticipation().getMin());
			// Integer.MAX_VALUE stands for an unbounded maximum and is written as "*". Any other
			// maximum is written as its number.
			String domainMax = (ax.getParticipation().getMax() == Integer.MAX_VALUE) ? "*"
					: String.valueOf(ax.getParticipation().getMax());
			String range = "null";
			// Any association that is not a class association is cast to a data association. A
			// third kind of association would throw ClassCastException here.
			if ((ax instanceof OntoAxiomClassAssociationI)) {
				range = ((OntoAxiomClassAssociationI) ax).getOntoDependent().getIri().getShortIri();
			} else {
				range = ((OntoAxiomDataAssociationI) ax).getOntoDependent().getIri().getShortIri();
			}
			classDef.addAggr("asso_list.{propertyId, min, max, rangeId}", property, domainMin, domainMax, range);
		}
		return classDef.render();
	}

	/**
	 * Generate property definition
	 *
	 * @param iri            the property iri
	 * @param labels         the list of labels
	 * @param description    the description
	 * @param supPropIriSet  the set of super property iri
	 * @return the string
	 */
	public String generateOntoProperty(String iri, Map<Locale, String> labels, Map<Locale, String> description,
			Set<String> supPropIriSet) {
		ST propertyDef = this.template.getInstanceOf("property_def");
		propertyDef.add("iri", iri);
		for (Map.Entry<Locale, String> e : labels.entrySet()) {
			propertyDef.addAggr("label_list.{lang, id}", e.getKey(), escapeQuotes(e.getValue()));
		}
		for (Map.Entry<Locale, String> e : description.entrySet()) {
			propertyDef.addAggr("desc_list.{lang, id}", e.getKey(), escapeQuotes(e.getValue()));
		}
		for (String isa : supPropIriSet) {
			propertyDef.addAggr("supProp_list.{id}", isa);
		}
		return propertyDef.render();
	}

	/**
	 * Escape a label or a description for the MicroOnto notation: a single quote becomes "%'".
	 * For example, "l'arbre" is rendered as "l%'arbre".
	 *
	 * @param value the label or description
	 * @return the escaped text
	 */
	private static String escapeQuotes(String value) {
		return value.replaceAll("'", "%'");
	}

}
