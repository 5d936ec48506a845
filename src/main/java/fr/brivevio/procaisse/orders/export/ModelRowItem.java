/*
 * A base export row that holds only a string key; CAModelRowItem adds amounts to it.
 */
package fr.brivevio.procaisse.orders.export;

public class ModelRowItem {

    private String key;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
