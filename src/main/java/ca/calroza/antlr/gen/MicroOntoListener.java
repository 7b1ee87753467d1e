package ca.calroza.antlr.gen;

import org.antlr.v4.runtime.tree.ParseTreeListener;

/**
 * This interface defines a complete listener for a parse tree produced by
 * {@link MicroOntoParser}.
 */
public interface MicroOntoListener extends ParseTreeListener {
	/**
	 * Enter a parse tree produced by {@link MicroOntoParser#ontology_def}.
	 *
	 * @param ctx the parse tree
	 */
	void enterOntology_def(MicroOntoParser.Ontology_defContext ctx);
	/**
	 * Exit a parse tree produced by {@link MicroOntoParser#ontology_def}.
	 *
	 * @param ctx the parse tree
	 */
	void exitOntology_def(MicroOntoParser.Ontology_defContext ctx);
	/**
	 * Enter a parse tree produced by {@link MicroOntoParser#prefix_def}.
	 *
	 * @param ctx the parse tree
	 */
	void enterPrefix_def(MicroOntoParser.Prefix_defContext ctx);
	/**
	 * Exit a parse tree produced by {@link MicroOntoParser#prefix_def}.
	 *
	 * @param ctx the parse tree
	 */
	void exitPrefix_def(MicroOntoParser.Prefix_defContext ctx);
	/**
	 * Enter a parse tree produced by {@link MicroOntoParser#entity_def}.
	 *
	 * @param ctx the parse tree
	 */
	void enterEntity_def(MicroOntoParser.Entity_defContext ctx);
	/**
	 * Exit a parse tree produced by {@link MicroOntoParser#entity_def}.
	 *
	 * @param ctx the parse tree
	 */
	void exitEntity_def(MicroOntoParser.Entity_defContext ctx);
	/**
	 * Enter a parse tree produced by {@link MicroOntoParser#class_def}.
	 *
	 * @param ctx the parse tree
	 */
	void enterClass_def(MicroOntoParser.Class_defContext ctx);
	/**
	 * Exit a parse tree produced by {@link MicroOntoParser#class_def}.
	 *
	 * @param ctx the parse tree
	 */
	void exitClass_def(MicroOntoParser.Class_defContext ctx);
	/**
	 * Enter a parse tree produced by {@link MicroOntoParser#property_def}.
	 *
	 * @param ctx the parse tree
	 */
	void enterProperty_def(MicroOntoParser.Property_defContext ctx);
	/**
	 * Exit a parse tree produced by {@link MicroOntoParser#property_def}.
	 *
	 * @param ctx the parse tree
	 */
	void exitProperty_def(MicroOntoParser.Property_defContext ctx);
	/**
	 * Enter a parse tree produced by {@link MicroOntoParser#dataProperty_def}.
	 *
	 * @param ctx the parse tree
	 */
	void enterDataProperty_def(MicroOntoParser.DataProperty_defContext ctx);
	/**
	 * Exit a parse tree produced by {@link MicroOntoParser#dataProperty_def}.
	 *
	 * @param ctx the parse tree
	 */
	void exitDataProperty_def(MicroOntoParser.DataProperty_defContext ctx);
	/**
	 * Enter a parse tree produced by {@link MicroOntoParser#objectProperty_def}.
	 *
	 * @param ctx the parse tree
	 */
	void enterObjectProperty_def(MicroOntoParser.ObjectProperty_defContext ctx);
	/**
	 * Exit a parse tree produced by {@link MicroOntoParser#objectProperty_def}.
	 *
	 * @param ctx the parse tree
	 */
	void exitObjectProperty_def(MicroOntoParser.ObjectProperty_defContext ctx);
	/**
	 * Enter a parse tree produced by {@link MicroOntoParser#type_def}.
	 *
	 * @param ctx the parse tree
	 */
	void enterType_def(MicroOntoParser.Type_defContext ctx);
	/**
	 * Exit a parse tree produced by {@link MicroOntoParser#type_def}.
	 *
	 * @param ctx the parse tree
	 */
	void exitType_def(MicroOntoParser.Type_defContext ctx);
	/**
	 * Enter a parse tree produced by {@link MicroOntoParser#inheritance}.
	 *
	 * @param ctx the parse tree
	 */
	void enterInheritance(MicroOntoParser.InheritanceContext ctx);
	/**
	 * Exit a parse tree produced by {@link MicroOntoParser#inheritance}.
	 *
	 * @param ctx the parse tree
	 */
	void exitInheritance(MicroOntoParser.InheritanceContext ctx);
	/**
	 * Enter a parse tree produced by {@link MicroOntoParser#inverse_def}.
	 *
	 * @param ctx the parse tree
	 */
	void enterInverse_def(MicroOntoParser.Inverse_defContext ctx);
	/**
	 * Exit a parse tree produced by {@link MicroOntoParser#inverse_def}.
	 *
	 * @param ctx the parse tree
	 */
	void exitInverse_def(MicroOntoParser.Inverse_defContext ctx);
	/**
	 * Enter a parse tree produced by {@link MicroOntoParser#ontology_dec}.
	 *
	 * @param ctx the parse tree
	 */
	void enterOntology_dec(MicroOntoParser.Ontology_decContext ctx);
	/**
	 * Exit a parse tree produced by {@link MicroOntoParser#ontology_dec}.
	 *
	 * @param ctx the parse tree
	 */
	void exitOntology_dec(MicroOntoParser.Ontology_decContext ctx);
	/**
	 * Enter a parse tree produced by {@link MicroOntoParser#class_dec}.
	 *
	 * @param ctx the parse tree
	 */
	void enterClass_dec(MicroOntoParser.Class_decContext ctx);
	/**
	 * Exit a parse tree produced by {@link MicroOntoParser#class_dec}.
	 *
	 * @param ctx the parse tree
	 */
	void exitClass_dec(MicroOntoParser.Class_decContext ctx);
	/**
	 * Enter a parse tree produced by {@link MicroOntoParser#property_dec}.
	 *
	 * @param ctx the parse tree
	 */
	void enterProperty_dec(MicroOntoParser.Property_decContext ctx);
	/**
	 * Exit a parse tree produced by {@link MicroOntoParser#property_dec}.
	 *
	 * @param ctx the parse tree
	 */
	void exitProperty_dec(MicroOntoParser.Property_decContext ctx);
	/**
	 * Enter a parse tree produced by {@link MicroOntoParser#type_dec}.
	 *
	 * @param ctx the parse tree
	 */
	void enterType_dec(MicroOntoParser.Type_decContext ctx);
	/**
	 * Exit a parse tree produced by {@link MicroOntoParser#type_dec}.
	 *
	 * @param ctx the parse tree
	 */
	void exitType_dec(MicroOntoParser.Type_decContext ctx);
	/**
	 * Enter a parse tree produced by {@link MicroOntoParser#declaration}.
	 *
	 * @param ctx the parse tree
	 */
	void enterDeclaration(MicroOntoParser.DeclarationContext ctx);
	/**
	 * Exit a parse tree produced by {@link MicroOntoParser#declaration}.
	 *
	 * @param ctx the parse tree
	 */
	void exitDeclaration(MicroOntoParser.DeclarationContext ctx);
	/**
	 * Enter a parse tree produced by {@link MicroOntoParser#label}.
	 *
	 * @param ctx the parse tree
	 */
	void enterLabel(MicroOntoParser.LabelContext ctx);
	/**
	 * Exit a parse tree produced by {@link MicroOntoParser#label}.
	 *
	 * @param ctx the parse tree
	 */
	void exitLabel(MicroOntoParser.LabelContext ctx);
	/**
	 * Enter a parse tree produced by {@link MicroOntoParser#description}.
	 *
	 * @param ctx the parse tree
	 */
	void enterDescription(MicroOntoParser.DescriptionContext ctx);
	/**
	 * Exit a parse tree produced by {@link MicroOntoParser#description}.
	 *
	 * @param ctx the parse tree
	 */
	void exitDescription(MicroOntoParser.DescriptionContext ctx);
	/**
	 * Enter a parse tree produced by {@link MicroOntoParser#annotation}.
	 *
	 * @param ctx the parse tree
	 */
	void enterAnnotation(MicroOntoParser.AnnotationContext ctx);
	/**
	 * Exit a parse tree produced by {@link MicroOntoParser#annotation}.
	 *
	 * @param ctx the parse tree
	 */
	void exitAnnotation(MicroOntoParser.AnnotationContext ctx);
	/**
	 * Enter a parse tree produced by {@link MicroOntoParser#axiom}.
	 *
	 * @param ctx the parse tree
	 */
	void enterAxiom(MicroOntoParser.AxiomContext ctx);
	/**
	 * Exit a parse tree produced by {@link MicroOntoParser#axiom}.
	 *
	 * @param ctx the parse tree
	 */
	void exitAxiom(MicroOntoParser.AxiomContext ctx);
	/**
	 * Enter a parse tree produced by {@link MicroOntoParser#association_exp}.
	 *
	 * @param ctx the parse tree
	 */
	void enterAssociation_exp(MicroOntoParser.Association_expContext ctx);
	/**
	 * Exit a parse tree produced by {@link MicroOntoParser#association_exp}.
	 *
	 * @param ctx the parse tree
	 */
	void exitAssociation_exp(MicroOntoParser.Association_expContext ctx);
	/**
	 * Enter a parse tree produced by {@link MicroOntoParser#ontoClass}.
	 *
	 * @param ctx the parse tree
	 */
	void enterOntoClass(MicroOntoParser.OntoClassContext ctx);
	/**
	 * Exit a parse tree produced by {@link MicroOntoParser#ontoClass}.
	 *
	 * @param ctx the parse tree
	 */
	void exitOntoClass(MicroOntoParser.OntoClassContext ctx);
	/**
	 * Enter a parse tree produced by {@link MicroOntoParser#type}.
	 *
	 * @param ctx the parse tree
	 */
	void enterType(MicroOntoParser.TypeContext ctx);
	/**
	 * Exit a parse tree produced by {@link MicroOntoParser#type}.
	 *
	 * @param ctx the parse tree
	 */
	void exitType(MicroOntoParser.TypeContext ctx);
	/**
	 * Enter a parse tree produced by {@link MicroOntoParser#property}.
	 *
	 * @param ctx the parse tree
	 */
	void enterProperty(MicroOntoParser.PropertyContext ctx);
	/**
	 * Exit a parse tree produced by {@link MicroOntoParser#property}.
	 *
	 * @param ctx the parse tree
	 */
	void exitProperty(MicroOntoParser.PropertyContext ctx);
	/**
	 * Enter a parse tree produced by {@link MicroOntoParser#reference}.
	 *
	 * @param ctx the parse tree
	 */
	void enterReference(MicroOntoParser.ReferenceContext ctx);
	/**
	 * Exit a parse tree produced by {@link MicroOntoParser#reference}.
	 *
	 * @param ctx the parse tree
	 */
	void exitReference(MicroOntoParser.ReferenceContext ctx);
	/**
	 * Enter a parse tree produced by {@link MicroOntoParser#iri}.
	 *
	 * @param ctx the parse tree
	 */
	void enterIri(MicroOntoParser.IriContext ctx);
	/**
	 * Exit a parse tree produced by {@link MicroOntoParser#iri}.
	 *
	 * @param ctx the parse tree
	 */
	void exitIri(MicroOntoParser.IriContext ctx);
	/**
	 * Enter a parse tree produced by {@link MicroOntoParser#alias}.
	 *
	 * @param ctx the parse tree
	 */
	void enterAlias(MicroOntoParser.AliasContext ctx);
	/**
	 * Exit a parse tree produced by {@link MicroOntoParser#alias}.
	 *
	 * @param ctx the parse tree
	 */
	void exitAlias(MicroOntoParser.AliasContext ctx);
	/**
	 * Enter a parse tree produced by {@link MicroOntoParser#iri_local}.
	 *
	 * @param ctx the parse tree
	 */
	void enterIri_local(MicroOntoParser.Iri_localContext ctx);
	/**
	 * Exit a parse tree produced by {@link MicroOntoParser#iri_local}.
	 *
	 * @param ctx the parse tree
	 */
	void exitIri_local(MicroOntoParser.Iri_localContext ctx);
	/**
	 * Enter a parse tree produced by {@link MicroOntoParser#participation}.
	 *
	 * @param ctx the parse tree
	 */
	void enterParticipation(MicroOntoParser.ParticipationContext ctx);
	/**
	 * Exit a parse tree produced by {@link MicroOntoParser#participation}.
	 *
	 * @param ctx the parse tree
	 */
	void exitParticipation(MicroOntoParser.ParticipationContext ctx);
	/**
	 * Enter a parse tree produced by {@link MicroOntoParser#min}.
	 *
	 * @param ctx the parse tree
	 */
	void enterMin(MicroOntoParser.MinContext ctx);
	/**
	 * Exit a parse tree produced by {@link MicroOntoParser#min}.
	 *
	 * @param ctx the parse tree
	 */
	void exitMin(MicroOntoParser.MinContext ctx);
	/**
	 * Enter a parse tree produced by {@link MicroOntoParser#max}.
	 *
	 * @param ctx the parse tree
	 */
	void enterMax(MicroOntoParser.MaxContext ctx);
	/**
	 * Exit a parse tree produced by {@link MicroOntoParser#max}.
	 *
	 * @param ctx the parse tree
	 */
	void exitMax(MicroOntoParser.MaxContext ctx);
}
