package com.syveno.framework.help;

/**
 * The resources for the help management.
 */
public interface IHelpResourceDefinition {
  
  /**
 * The id key of the title.
 */
public static final String TITLE_ID    = "help_management.title";
  
  /**
 * The id key of the title icon.
 */
public static final String TITLE_ICON_ID    = TITLE_ID  ;
  
  /**
 * The id key of the TOC.
 */
public static final String TOC_ID    = "help_management.toc.tab";
  
  /**
 * The id key of the index.
 */
public static final String INDEX_ID  = "help_management.index.tab";
  
  /**
 * The id key of the search.
 */
public static final String SEARCH_ID = "help_management.search.tab";
  
  /**
 * The id key of the find.
 */
public static final String FIND_ID = "help_management.find";
  
}
