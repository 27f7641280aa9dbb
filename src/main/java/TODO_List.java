/**
 * An empty public class that declares no fields, constructors or methods.
 */
public class TODO_List {
}
