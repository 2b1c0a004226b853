// Stand-in for MaterialCheckBox's icon animation callback: the checkbox it belongs to.
package K1;

public class a_2 {
    public final c b;

    public a_2(c b) {
        this.b = b;
    }
}
