/**
 * Reduction: one axiom as the reducer writes it, a domain, an operator and a range, for example
 * "Child ISA Person" or "Person [1,n] hasPart (Hand or Foot)".
 */
grammar Reduction;

axiom : domain operator range EOF ;

domain : simpleExp | complexExp ;

range : simpleExp | complexExp ;

complexExp : '(' (simpleExp | complexExp) (('and' | 'or') (simpleExp | complexExp))+ ')' ;

simpleExp : ID ;

operator : 'ISA' | qt property ;

property : ID ;

qt : '[' INT ',' (INT | 'n') ']' ;

INT : [0-9]+ ;

ID : [a-zA-Z_] [a-zA-Z_0-9.\-]* ;

WS : [ \t\r\n]+ -> skip ;
