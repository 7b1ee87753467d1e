package ca.calroza.antlr.gen;

import org.antlr.v4.runtime.tree.ParseTreeListener;

/**
 * This interface defines a complete listener for a parse tree produced by
 * {@link ReductionParser}.
 */
public interface ReductionListener extends ParseTreeListener {
	/**
	 * Enter a parse tree produced by {@link ReductionParser#axiom}.
	 *
	 * @param ctx the parse tree
	 */
	void enterAxiom(ReductionParser.AxiomContext ctx);
	/**
	 * Exit a parse tree produced by {@link ReductionParser#axiom}.
	 *
	 * @param ctx the parse tree
	 */
	void exitAxiom(ReductionParser.AxiomContext ctx);
	/**
	 * Enter a parse tree produced by {@link ReductionParser#domain}.
	 *
	 * @param ctx the parse tree
	 */
	void enterDomain(ReductionParser.DomainContext ctx);
	/**
	 * Exit a parse tree produced by {@link ReductionParser#domain}.
	 *
	 * @param ctx the parse tree
	 */
	void exitDomain(ReductionParser.DomainContext ctx);
	/**
	 * Enter a parse tree produced by {@link ReductionParser#range}.
	 *
	 * @param ctx the parse tree
	 */
	void enterRange(ReductionParser.RangeContext ctx);
	/**
	 * Exit a parse tree produced by {@link ReductionParser#range}.
	 *
	 * @param ctx the parse tree
	 */
	void exitRange(ReductionParser.RangeContext ctx);
	/**
	 * Enter a parse tree produced by {@link ReductionParser#complexExp}.
	 *
	 * @param ctx the parse tree
	 */
	void enterComplexExp(ReductionParser.ComplexExpContext ctx);
	/**
	 * Exit a parse tree produced by {@link ReductionParser#complexExp}.
	 *
	 * @param ctx the parse tree
	 */
	void exitComplexExp(ReductionParser.ComplexExpContext ctx);
	/**
	 * Enter a parse tree produced by {@link ReductionParser#simpleExp}.
	 *
	 * @param ctx the parse tree
	 */
	void enterSimpleExp(ReductionParser.SimpleExpContext ctx);
	/**
	 * Exit a parse tree produced by {@link ReductionParser#simpleExp}.
	 *
	 * @param ctx the parse tree
	 */
	void exitSimpleExp(ReductionParser.SimpleExpContext ctx);
	/**
	 * Enter a parse tree produced by {@link ReductionParser#operator}.
	 *
	 * @param ctx the parse tree
	 */
	void enterOperator(ReductionParser.OperatorContext ctx);
	/**
	 * Exit a parse tree produced by {@link ReductionParser#operator}.
	 *
	 * @param ctx the parse tree
	 */
	void exitOperator(ReductionParser.OperatorContext ctx);
	/**
	 * Enter a parse tree produced by {@link ReductionParser#property}.
	 *
	 * @param ctx the parse tree
	 */
	void enterProperty(ReductionParser.PropertyContext ctx);
	/**
	 * Exit a parse tree produced by {@link ReductionParser#property}.
	 *
	 * @param ctx the parse tree
	 */
	void exitProperty(ReductionParser.PropertyContext ctx);
	/**
	 * Enter a parse tree produced by {@link ReductionParser#qt}.
	 *
	 * @param ctx the parse tree
	 */
	void enterQt(ReductionParser.QtContext ctx);
	/**
	 * Exit a parse tree produced by {@link ReductionParser#qt}.
	 *
	 * @param ctx the parse tree
	 */
	void exitQt(ReductionParser.QtContext ctx);
}
