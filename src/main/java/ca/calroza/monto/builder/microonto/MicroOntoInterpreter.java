/*
 * Parses a MicroOnto script with the ANTLR-generated lexer and parser, and builds an Ontology by
 * acting as the listener of a parse-tree walk. The constructor creates the prefix and import sets
 * and then reads the file. The walk starts at the ontology_def rule, and enter callbacks fire on a
 * node before its children. So enterOntology_def creates the Ontology and registers its prefixes
 * before any enterClass_def runs. Each class IRI is then resolved through that prefix map, and the
 * class receives its labels and descriptions as annotations.
 */
package ca.calroza.monto.builder.microonto;

import ca.calroza.antlr.gen.MicroOntoBaseListener;
import ca.calroza.antlr.gen.MicroOntoLexer;
import ca.calroza.antlr.gen.MicroOntoParser;
import ca.calroza.monto.api.OntoClassI;
import ca.calroza.monto.api.OntoIriI;
import ca.calroza.monto.api.OntoPrefixI;
import ca.calroza.monto.model.OntoAnnotation;
import ca.calroza.monto.model.OntoAnnotationType;
import ca.calroza.monto.model.OntoClass;
import ca.calroza.monto.model.OntoEntity;
import ca.calroza.monto.model.OntoIri;
import ca.calroza.monto.model.OntoPrefix;
import ca.calroza.monto.model.Ontology;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.antlr.v4.runtime.CharStreams;
import org.antlr.v4.runtime.CommonTokenStream;
import org.antlr.v4.runtime.tree.ParseTreeWalker;

public final class MicroOntoInterpreter extends MicroOntoBaseListener {

	private Ontology onto;

	/**
	 * Passed to the Ontology constructor in enterOntology_def, so it must exist before readFile
	 * starts the walk.
	 */
	private Set<OntoIriI> importedOntology;

	/**
	 * Starts as an empty insertion-ordered set; the prefixes parsed from the script go into the
	 * ontology, not here.
	 */
	private Set<OntoPrefixI> prefixes;

	public MicroOntoInterpreter(final File script) {
		this.setPrefixes(new LinkedHashSet<>());
		this.importedOntology = new LinkedHashSet<>();
		// Runs last because the walk's callbacks use the sets created above.
		this.readFile(script);
	}

	/**
	 * A script that cannot be read stops the construction, so an interpreter always has its ontology.
	 */
	private void readFile(final File script) {
		try {
			final MicroOntoLexer lexer = new MicroOntoLexer(CharStreams.fromFileName(script.getAbsolutePath()));
			final CommonTokenStream symboles = new CommonTokenStream(lexer);
			final MicroOntoParser parser = new MicroOntoParser(symboles);
			// Drops the default console error listener so that syntax errors go only to the
			// ErreurSyntaxique listener added next.
			parser.removeErrorListeners();
			final ErreurSyntaxique erreurs = new ErreurSyntaxique();
			parser.addErrorListener(erreurs);
			final ParseTreeWalker walker = new ParseTreeWalker();
			// The walker calls this listener's enter methods depth-first, root first.
			walker.walk(this, parser.ontology_def());
		} catch (final IOException e) {
			// The checked exception is wrapped so the constructor does not need to declare it.
			throw new UncheckedIOException("Ontology script not found at " + script.getAbsolutePath(), e);
		}

	}

	private OntoIri buildIri(final MicroOntoParser.IriContext iri) {
		// With no alias, the empty string is the lookup key, which matches a prefix declared
		// without an alias in buildPrefix.
		final String alias = iri.alias() != null ? iri.alias().getText() : "";
		final String shortIri = iri.iri_local().getText();
		// Prefixes are registered in enterOntology_def, so an alias declared there resolves here;
		// an alias that no prefix declares has no namespace, and the full IRI is the local name.
		final String fullIri = this.onto.getOntologyPrefixMap().getOrDefault(alias, "") + iri.iri_local().getText();
		// Example: alias ex declared with path N and local name Cat give the full IRI NCat and the
		// short IRI Cat.
		return new OntoIri(fullIri, shortIri);
	}

	/**
	 * Each label becomes a LABEL annotation and each description a DEFINITION annotation, with the
	 * locale built from the LNG token text and the value taken from the STRING token.
	 */
	private <T extends OntoEntity> void buildAnnotation(final T entity, final MicroOntoParser.DeclarationContext dec) {
		for (final MicroOntoParser.LabelContext e : dec.label()) {
			entity.addAnnotation(OntoAnnotationType.LABEL, new Locale(e.annotation().LNG().getText()),
					e.annotation().STRING().toString());
		}
		for (final MicroOntoParser.DescriptionContext e : dec.description()) {
			entity.addAnnotation(OntoAnnotationType.DEFINITION, new Locale(e.annotation().LNG().getText()),
					e.annotation().STRING().toString());
		}
	}

	private OntoPrefix buildPrefix(final MicroOntoParser.Prefix_defContext ctx) {
		final String alias = ctx.alias() != null ? ctx.alias().getText() : "";
		// Quote characters are removed from the IDENT token, so a declared "N" is stored as N.
		final String path = ctx.IDENT().getText().replace("\"", "");
		return new OntoPrefix(alias, path);
	}

	public Ontology getOntology() {
		return this.onto;
	}

	@Override
	public void enterOntology_def(final MicroOntoParser.Ontology_defContext ctx) {
		super.enterOntology_def(ctx);
		final MicroOntoParser.DeclarationContext dec = ctx.ontology_dec().declaration();
		final String alias = dec.iri().alias() != null ? dec.iri().alias().getText() : "";
		// The ontology IRI is the namespace of its alias plus the local name, as in buildIri; the
		// prefix map is still empty at this point, so the namespace is read from the declarations.
		final List<OntoPrefix> prefixList = ctx.prefix_def().stream().map(this::buildPrefix).toList();
		final String namespace = prefixList.stream().filter(p -> p.getAlias().equals(alias))
				.map(OntoPrefix::getPath).findFirst().orElse("");
		this.onto = new Ontology(new OntoIri(namespace + dec.iri().iri_local().getText(),
				dec.iri().iri_local().getText()), "", this.importedOntology);
		for (final MicroOntoParser.LabelContext e : dec.label()) {
			this.onto.addAnnotation(new OntoAnnotation(OntoAnnotationType.LABEL,
					new Locale(e.annotation().LNG().getText()), e.annotation().STRING().toString()));
		}
		for (final MicroOntoParser.DescriptionContext e : dec.description()) {
			this.onto.addAnnotation(new OntoAnnotation(OntoAnnotationType.DEFINITION,
					new Locale(e.annotation().LNG().getText()), e.annotation().STRING().toString()));
		}
		// Prefixes are added only after the Ontology object exists.
		for (final OntoPrefix p : prefixList) {
			this.onto.addOntologyPrefix(p);
		}

	}

	@Override
	public void enterClass_def(final MicroOntoParser.Class_defContext ctx) {
		super.enterClass_def(ctx);
		final MicroOntoParser.DeclarationContext dec = ctx.class_dec().declaration();
		final OntoIri iri = this.buildIri(dec.iri());
		// A class already held under the same IRI is reused, so a repeated declaration adds its
		// annotations to that class instead of creating a second DECLARED class.
		final OntoClass ontoClass = (OntoClass) this.onto.getOntoClass(iri).orElseGet(() ->
				new OntoClass(OntoClassI.OntoClassOrigin.DECLARED, iri));
		this.buildAnnotation(ontoClass, dec);
		this.onto.addOntoClass(ontoClass);
	}

	public Set<OntoPrefixI> getPrefixes() {
		return this.prefixes;
	}

	public void setPrefixes(final Set<OntoPrefixI> prefixes) {
		this.prefixes = prefixes;
	}
}
