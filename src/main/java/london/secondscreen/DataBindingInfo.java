/*
 * Declares an empty public class with no fields, methods or constructors.
 */
package london.secondscreen;

public class DataBindingInfo {

}
