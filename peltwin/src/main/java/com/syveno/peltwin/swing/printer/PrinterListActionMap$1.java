package com.syveno.peltwin.swing.printer;

/*synthetic*/ class PrinterListActionMap$1 {
}
