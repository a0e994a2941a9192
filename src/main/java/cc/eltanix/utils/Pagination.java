/*
 * Tracks page-by-page loading: init expects one page, sumPage advances after each load, and
 * hasNext compares pages loaded against total.
 */
package cc.eltanix.utils;

/**
 * 分页信息管理
 */
public class Pagination {

    public int total = 0;
    public int page  = 0;
    public int size  = 10;

    public void init() {
        total = 1;
        page = 0;
        size = 10;
    }

    public boolean hasNext() {
        // After init, total 1 and page 0 give true; one sumPage makes page 1, giving false.
        return total > page;
    }

    public void sumPage() {
        page ++;
    }

}
