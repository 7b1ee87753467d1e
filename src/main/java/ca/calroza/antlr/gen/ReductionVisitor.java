package ca.calroza.antlr.gen;

import org.antlr.v4.runtime.tree.ParseTreeVisitor;

/**
 * This interface defines a complete generic visitor for a parse tree produced
 * by {@link ReductionParser}.
 *
 * @param <T> The return type of the visit operation. Use {@link Void} for
 * operations with no return type.
 */
public interface ReductionVisitor<T> extends ParseTreeVisitor<T> {
	/**
	 * Visit a parse tree produced by {@link ReductionParser#axiom}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitAxiom(ReductionParser.AxiomContext ctx);
	/**
	 * Visit a parse tree produced by {@link ReductionParser#domain}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitDomain(ReductionParser.DomainContext ctx);
	/**
	 * Visit a parse tree produced by {@link ReductionParser#range}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitRange(ReductionParser.RangeContext ctx);
	/**
	 * Visit a parse tree produced by {@link ReductionParser#complexExp}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitComplexExp(ReductionParser.ComplexExpContext ctx);
	/**
	 * Visit a parse tree produced by {@link ReductionParser#simpleExp}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitSimpleExp(ReductionParser.SimpleExpContext ctx);
	/**
	 * Visit a parse tree produced by {@link ReductionParser#operator}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitOperator(ReductionParser.OperatorContext ctx);
	/**
	 * Visit a parse tree produced by {@link ReductionParser#property}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitProperty(ReductionParser.PropertyContext ctx);
	/**
	 * Visit a parse tree produced by {@link ReductionParser#qt}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitQt(ReductionParser.QtContext ctx);
}
