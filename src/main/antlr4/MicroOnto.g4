/**
 * MicroOnto: the text notation of an ontology, as MicroOntoGenerator writes it with MicroOnto.stg.
 * <p>
 * An ontology declaration, its prefixes, then classes, properties and datatypes. A string is
 * written between single quotes, a quote inside it as %'; a language is written @en.
 */
grammar MicroOnto;

ontology_def : ontology_dec prefix_def* entity_def* EOF ;

prefix_def : 'prefix' (alias ':')? IDENT ;

entity_def : class_def | property_def | type_def ;

class_def : class_dec inheritance* axiom* ;

property_def : dataProperty_def | objectProperty_def ;

dataProperty_def : 'dataProperty' property_dec inheritance* ;

objectProperty_def : 'property' property_dec inheritance* inverse_def* ;

type_def : type_dec ;

inheritance : 'isa' reference ;

inverse_def : 'inverseOf' reference ;

ontology_dec : 'ontology' declaration ;

class_dec : 'class' declaration ;

property_dec : declaration ;

type_dec : 'datatype' declaration ;

declaration : iri (label | description)* ;

label : 'label' annotation ;

description : 'description' annotation ;

annotation : LNG STRING ;

axiom : association_exp ;

association_exp : property participation (ontoClass | type) ;

ontoClass : reference ;

type : reference ;

property : reference ;

reference : iri ;

iri : (alias ':')? iri_local ;

alias : NAME ;

iri_local : NAME ;

participation : '[' min ',' max ']' ;

min : INT ;

max : INT | '*' ;

// The language code alone, without its @.
LNG : '@' [a-zA-Z]+ ([-_] [a-zA-Z0-9]+)* { setText(getText().substring(1)); } ;

// The value alone, without its quotes, each %' read back as '.
STRING : '\'' ('%\'' | ~'\'')* '\'' { setText(getText().substring(1, getText().length() - 1).replace("%'", "'")); } ;

IDENT : '"' ~'"'* '"' ;

INT : [0-9]+ ;

NAME : [a-zA-Z_] [a-zA-Z_0-9.\-]* ;

COMMENT : '//' ~[\r\n]* -> skip ;

WS : [ \t\r\n]+ -> skip ;
