<?xml version='1.0' encoding='ISO-8859-1' ?>
<!DOCTYPE helpset
  PUBLIC "-//Sun Microsystems Inc.//DTD JavaHelp HelpSet Version 2.0//EN"
         "http://java.sun.com/products/javahelp/helpset_2_0.dtd">
<!-- Online help of the printing workstation, loaded by HelpService as <lang>/<HELPSET_NAME>.hs -->
<helpset version="2.0">
  <title>Printing workstation help</title>
  <maps>
    <homeID>welcome</homeID>
    <mapref location="help/map.jhm"/>
  </maps>
  <!-- HelpGU expects the contents, index and search views in this order. -->
  <view>
    <name>Contents</name>
    <label>Contents</label>
    <type>javax.help.TOCView</type>
    <data>help/toc.xml</data>
  </view>
  <view>
    <name>Index</name>
    <label>Index</label>
    <type>javax.help.IndexView</type>
    <data>help/index.xml</data>
  </view>
  <view>
    <name>Search</name>
    <label>Search</label>
    <type>javax.help.SearchView</type>
    <data engine="com.sun.java.help.search.DefaultSearchEngine">help/JavaHelpSearch</data>
  </view>
</helpset>
