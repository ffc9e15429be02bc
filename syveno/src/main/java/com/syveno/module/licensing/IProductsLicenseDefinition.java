/*
 * Integer codes for the licensed products; each of the six codes from 0 to 5 is distinct.
 */
package com.syveno.module.licensing;

public interface IProductsLicenseDefinition
{

    public static final int PELTWIN = 0;
    public static final int PELTWEB = 1;
    public static final int MATRIX_PELTWEB = 2;
    public static final int PEWG = 3;
    public static final int PELTWIN_SERVICE_TOOLING = 4;
    public static final int DEMONSTRATOR = 5;

}
