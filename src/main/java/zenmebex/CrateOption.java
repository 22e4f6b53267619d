/*
 * Common supertype for crate options, which lets BaseCrate keep all of them in one map.
 */
package zenmebex;

public class CrateOption {

    private String name;

    public CrateOption() {}

    public CrateOption(String optionName) {
        this.name = optionName;
    }
}
