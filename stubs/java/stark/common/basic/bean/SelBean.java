// Stand-in for the maker's stark framework (not available): the base bean of MidFileBean and StaffNote; no caller uses a member of it.
package stark.common.basic.bean;

public class SelBean {
}
