package ca.calroza.antlr.gen;

import org.antlr.v4.runtime.tree.ParseTreeVisitor;

/**
 * This interface defines a complete generic visitor for a parse tree produced
 * by {@link MicroOntoParser}.
 *
 * @param <T> The return type of the visit operation. Use {@link Void} for
 * operations with no return type.
 */
public interface MicroOntoVisitor<T> extends ParseTreeVisitor<T> {
	/**
	 * Visit a parse tree produced by {@link MicroOntoParser#ontology_def}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitOntology_def(MicroOntoParser.Ontology_defContext ctx);
	/**
	 * Visit a parse tree produced by {@link MicroOntoParser#prefix_def}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitPrefix_def(MicroOntoParser.Prefix_defContext ctx);
	/**
	 * Visit a parse tree produced by {@link MicroOntoParser#entity_def}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitEntity_def(MicroOntoParser.Entity_defContext ctx);
	/**
	 * Visit a parse tree produced by {@link MicroOntoParser#class_def}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitClass_def(MicroOntoParser.Class_defContext ctx);
	/**
	 * Visit a parse tree produced by {@link MicroOntoParser#property_def}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitProperty_def(MicroOntoParser.Property_defContext ctx);
	/**
	 * Visit a parse tree produced by {@link MicroOntoParser#dataProperty_def}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitDataProperty_def(MicroOntoParser.DataProperty_defContext ctx);
	/**
	 * Visit a parse tree produced by {@link MicroOntoParser#objectProperty_def}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitObjectProperty_def(MicroOntoParser.ObjectProperty_defContext ctx);
	/**
	 * Visit a parse tree produced by {@link MicroOntoParser#type_def}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitType_def(MicroOntoParser.Type_defContext ctx);
	/**
	 * Visit a parse tree produced by {@link MicroOntoParser#inheritance}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitInheritance(MicroOntoParser.InheritanceContext ctx);
	/**
	 * Visit a parse tree produced by {@link MicroOntoParser#inverse_def}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitInverse_def(MicroOntoParser.Inverse_defContext ctx);
	/**
	 * Visit a parse tree produced by {@link MicroOntoParser#ontology_dec}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitOntology_dec(MicroOntoParser.Ontology_decContext ctx);
	/**
	 * Visit a parse tree produced by {@link MicroOntoParser#class_dec}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitClass_dec(MicroOntoParser.Class_decContext ctx);
	/**
	 * Visit a parse tree produced by {@link MicroOntoParser#property_dec}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitProperty_dec(MicroOntoParser.Property_decContext ctx);
	/**
	 * Visit a parse tree produced by {@link MicroOntoParser#type_dec}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitType_dec(MicroOntoParser.Type_decContext ctx);
	/**
	 * Visit a parse tree produced by {@link MicroOntoParser#declaration}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitDeclaration(MicroOntoParser.DeclarationContext ctx);
	/**
	 * Visit a parse tree produced by {@link MicroOntoParser#label}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitLabel(MicroOntoParser.LabelContext ctx);
	/**
	 * Visit a parse tree produced by {@link MicroOntoParser#description}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitDescription(MicroOntoParser.DescriptionContext ctx);
	/**
	 * Visit a parse tree produced by {@link MicroOntoParser#annotation}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitAnnotation(MicroOntoParser.AnnotationContext ctx);
	/**
	 * Visit a parse tree produced by {@link MicroOntoParser#axiom}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitAxiom(MicroOntoParser.AxiomContext ctx);
	/**
	 * Visit a parse tree produced by {@link MicroOntoParser#association_exp}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitAssociation_exp(MicroOntoParser.Association_expContext ctx);
	/**
	 * Visit a parse tree produced by {@link MicroOntoParser#ontoClass}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitOntoClass(MicroOntoParser.OntoClassContext ctx);
	/**
	 * Visit a parse tree produced by {@link MicroOntoParser#type}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitType(MicroOntoParser.TypeContext ctx);
	/**
	 * Visit a parse tree produced by {@link MicroOntoParser#property}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitProperty(MicroOntoParser.PropertyContext ctx);
	/**
	 * Visit a parse tree produced by {@link MicroOntoParser#reference}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitReference(MicroOntoParser.ReferenceContext ctx);
	/**
	 * Visit a parse tree produced by {@link MicroOntoParser#iri}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitIri(MicroOntoParser.IriContext ctx);
	/**
	 * Visit a parse tree produced by {@link MicroOntoParser#alias}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitAlias(MicroOntoParser.AliasContext ctx);
	/**
	 * Visit a parse tree produced by {@link MicroOntoParser#iri_local}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitIri_local(MicroOntoParser.Iri_localContext ctx);
	/**
	 * Visit a parse tree produced by {@link MicroOntoParser#participation}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitParticipation(MicroOntoParser.ParticipationContext ctx);
	/**
	 * Visit a parse tree produced by {@link MicroOntoParser#min}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitMin(MicroOntoParser.MinContext ctx);
	/**
	 * Visit a parse tree produced by {@link MicroOntoParser#max}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitMax(MicroOntoParser.MaxContext ctx);
}
