package view

/** A listener registered on a view (see View.addListener). */
interface ViewListener
